// Stand-in for the Adjust SDK's AdjustAttribution (Adjust can't be had here): the attribution's adid.
package com.adjust.sdk;

public class AdjustAttribution {
    public String adid;
}
