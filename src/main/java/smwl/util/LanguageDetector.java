/*
 * Reads the first locale of the device-wide configuration and turns its language into a short
 * upper-case label in Conf.languageLabel, which the login settings and URL helpers read later.
 * Only Chinese also looks at the country. Only the first call in a process logs the raw language,
 * the raw country and the chosen label.
 */
package smwl.util;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import java.util.Locale;

import mobi.zendanix.integrate.game.Conf;
import smwl.log.Logger;

public abstract class LanguageDetector {
    /**
     * Set to false on the first call, so the logging below runs only once per process.
     */
    private static boolean firstRun = true;

    public static void applyLanguageLabel(Context context) {
        Locale locale;
        String language;
        String country;
        // Resources.getSystem() carries the system configuration, so a locale set only on the
        // app's own resources is not seen here.
        LocaleListCompat locales = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());

        // With no locale list, an empty list or a null first entry, both values become empty and
        // the final branch leaves the label empty.
        if (locales != null && locales.size() > 0 && (locale = locales.get(0)) != null) {
            country = locale.getCountry();
            language = locale.getLanguage();
        } else {
            country = "";
            language = "";
        }

        // Chinese maps to "ZH" only for the country "CN". Any other country, including none, gives
        // "TW", so zh-HK becomes "TW".
        if (language.equals("zh")) {
            if (country.equals("CN")) {
                Conf.languageLabel = "ZH";
            } else {
                Conf.languageLabel = "TW";
            }
        } else if (language.equals("th")) {
            Conf.languageLabel = "TH";
        } else if (language.equals("vi")) {
            Conf.languageLabel = "VN";
        } else if (language.equals("ko")) {
            Conf.languageLabel = "KO";
        } else if (language.equals("ja")) {
            Conf.languageLabel = "JA";
        } else if (language.equals("pt")) {
            Conf.languageLabel = "PT";
        } else if (language.equals("in")) {
            Conf.languageLabel = "IN";
        } else if (language.equals("it")) {
            Conf.languageLabel = "IT";
        } else if (language.equals("de")) {
            Conf.languageLabel = "DE";
        } else if (language.equals("es")) {
            Conf.languageLabel = "ES";
        } else if (language.equals("fr")) {
            Conf.languageLabel = "FR";
        } else {
            // Languages not listed get their code upper-cased, so "ru" becomes "RU".
            Conf.languageLabel = language.toUpperCase();
        }

        if (LanguageDetector.firstRun) {
            LanguageDetector.firstRun = false;
            Logger.log("language = " + language);
            Logger.log("country = " + country);

            Logger.log(" ", "Device language: " + Conf.languageLabel);
        }
    }
}
