/*
 * Holds the init and click endpoint URLs as constants; the class and its nested holder are both
 * marked deprecated.
 */
package smst.archive;

/** api接口配置 */
@Deprecated
public class ApiConfig {

    @Deprecated
    public static final class ApiEndpoints {
        /**
         * 初始化
         */
        public static final String INIT_URL = "https://stats.example/api/sdk_data/init";

        /**
         * 点击
         */
        public static final String CLICKS_URL = "https://stats.example/api/sdk_data/clicks";

    }
}
