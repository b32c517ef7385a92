// Stand-in for the Adjust SDK's LogLevel (Adjust can't be had here).
package com.adjust.sdk;

public enum LogLevel {
    DEBUG
}
