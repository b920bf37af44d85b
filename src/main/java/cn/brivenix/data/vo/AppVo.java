/*
 * Response wrapper whose body is a list of App entries, each holding a logo, a name and a URL
 * string; status and message come from BaseVo.
 */
package cn.brivenix.data.vo;

import java.util.ArrayList;

public class AppVo extends BaseVo {
    public ArrayList<App> body;

    public class App {
        public String appLogo;
        public String appName;
        public String appUrl;

        @Override
        public String toString() {
            return "App{" +
                    "appLogo='" + appLogo + '\'' +
                    ", appName='" + appName + '\'' +
                    ", appUrl='" + appUrl + '\'' +
                    '}';
        }
    }
}
