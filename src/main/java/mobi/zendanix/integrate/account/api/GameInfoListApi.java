/*
 * Fetches the user's game roles grouped by game. Results.data is a list of Data, and each Data
 * names a game and lists its GameItem server and role pairs.
 */
package mobi.zendanix.integrate.account.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mobi.zendanix.integrate.httputil.api.BaseApi;

public class GameInfoListApi extends BaseApi<GameInfoListApi.Params, GameInfoListApi.Results> {

    @Override
    protected String getUrl() {
        return "https://accounts.sdk-platform.example/muser/user_game_role_list";
    }

    public static class Params{

        @SerializedName("session_id")
        public String sessionId;

        @SerializedName("login_account")
        public String loginAccount;

    }

    public static class Results{

        public ArrayList<Data> data;

    }

    /**
     * One game entry: cp_game_name maps to cpGameName, and list holds that game's roles.
     */
    public static class Data{

        @SerializedName("cp_game_name")
        public String cpGameName;

        public ArrayList<GameItem> list;

        public boolean isSelect;

    }

    public static class GameItem{

        @SerializedName("server_name")
        public String serverName;

        @SerializedName("role_name")
        public String roleName;

    }
}
