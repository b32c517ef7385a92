/*
 * Supplies the web addresses for the agreement, privacy policy, gift code and account deletion
 * pages. When Conf.companyId is "13", the host's middle label in each address is swapped for
 * "portaltwo". The singleton holds no state, so every getter reflects companyId as it is at call
 * time.
 */
package smwl.util;

import mobi.zendanix.integrate.game.Conf;

/**
 * 对厂商识别和处理的工具类
 */
public class UrlConfig
{
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile UrlConfig instance = null;


    public static UrlConfig getInstance()
    {
        if (instance == null)
        {
            synchronized (UrlConfig.class)
            {
                if (instance == null)
                {
                    instance = new UrlConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 获取协议地址
     * 特殊厂商改了地址
     * @return 协议地址
     */
    public String getAgreementUrl() {
        if (isSpecialCompany()) {
            // replace swaps every occurrence, and the literal contains "portalone" only in its
            // host, so the result is passport.portaltwo.example with the same path.
            return "https://passport.portalone.example/service/agreement_v2".replace("portalone", "portaltwo");
        }
        return "https://passport.portalone.example/service/agreement_v2";
    }

    /**
     * 获取删除账号的地址
     * 特殊厂商改了地址
     * @return 删除账号的地址
     */
    public String getDeleteAccountUrl() {
        if (isSpecialCompany()) {
            // This address starts from "portalthree" rather than "portalone", so a different name
            // is replaced. The "#/artificial-channel" fragment is kept unchanged.
            return "https://game.portalthree.example/delete_apply/index.html#/artificial-channel".replace("portalthree", "portaltwo");
        }
        return "https://game.portalthree.example/delete_apply/index.html#/artificial-channel";
    }

    /**
     * 获取隐私政策的地址
     * 特殊厂商改了地址
     * @return 隐私政策的地址
     */
    public String getPrivacyUrl() {
        if (isSpecialCompany()) {
            return "https://passport.portalone.example/service/privacy_v2".replace("portalone", "portaltwo");
        }
        return "https://passport.portalone.example/service/privacy_v2";
    }

    /**
     * 获取兑换码网页地址
     * 特殊厂商改了地址
     * @return 兑换码网页地址
     */
    public String getGiftUrl(){
        if (isSpecialCompany()) {
            return "https://api.portalone.example/gift/index.html".replace("portalone", "portaltwo");
        }
        return "https://api.portalone.example/gift/index.html";
    }


    /**
     * 判断 SDK 是否是特殊厂商
     * @return 是否特殊厂商
     */
    public boolean isSpecialCompany() {
        // Compares as a string with the literal first, so a null companyId gives false and the
        // default addresses.
        return "13".equals(Conf.companyId) ;
    }
}
