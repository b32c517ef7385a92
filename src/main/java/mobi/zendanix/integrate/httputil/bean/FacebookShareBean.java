/*
 * Holds a response envelope for share data: an integer code, a message string and one nested
 * DataEntity whose twelve String fields carry a single share record. Both classes are plain
 * mutable holders with getters, setters and toString, so a caller fills them, by setters or by a
 * field-based mapper, and reads them back. Nothing is validated, derived or cross-checked between
 * fields. The outer toString embeds the inner toString, so one call gives a single readable line
 * covering the whole record.
 */
package mobi.zendanix.integrate.httputil.bean;

public class FacebookShareBean {

    /**
     * Stays 0 when never set; no particular value is interpreted anywhere in this class.
     */
    private int code;
    /**
     * Null until set, so any read chain that starts at getData needs a null check before calling
     * DataEntity getters.
     */
    private DataEntity data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // String concatenation turns a null message or data into the text null instead of
        // throwing, and data is rendered through DataEntity.toString.
        return "FacebookShareBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested, so it can be created without an outer instance; every field is a String,
     * including ones whose names suggest counts, times or flags, so any parsing is left to
     * callers.
     */
    public static class DataEntity {

        /**
         * Field names keep their upper-case spelling as they stand, so a mapper that matches by
         * field name needs keys spelled exactly the same.
         */
        private String DESCRIP;
        private String END_TIME;
        private String GAME_ID;
        private String ID;
        private String IMG_URL;
        private String IS_DEFAULT;
        private String SHARE_URL;
        private String START_TIME;
        private String TITLE;
        private String ZAN_NUM;
        private String ZAN_URL;
        private String INVITE_URL;

        public String getDESCRIP() {
            return DESCRIP;
        }

        public String getEND_TIME() {
            return END_TIME;
        }

        public String getGAME_ID() {
            return GAME_ID;
        }

        public String getID() {
            return ID;
        }

        public String getIMG_URL() {
            return IMG_URL;
        }

        public String getIS_DEFAULT() {
            return IS_DEFAULT;
        }

        public String getSHARE_URL() {
            return SHARE_URL;
        }

        public String getSTART_TIME() {
            return START_TIME;
        }

        public String getTITLE() {
            return TITLE;
        }

        public String getZAN_NUM() {
            return ZAN_NUM;
        }

        public String getZAN_URL() {
            return ZAN_URL;
        }

        public String getINVITE_URL() {
            return INVITE_URL;
        }

        public void setINVITE_URL(String INVITE_URL) {
            this.INVITE_URL = INVITE_URL;
        }

        public void setDESCRIP(String DESCRIP) {
            this.DESCRIP = DESCRIP;
        }

        public void setEND_TIME(String END_TIME) {
            this.END_TIME = END_TIME;
        }

        public void setGAME_ID(String GAME_ID) {
            this.GAME_ID = GAME_ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setIMG_URL(String IMG_URL) {
            this.IMG_URL = IMG_URL;
        }

        public void setIS_DEFAULT(String IS_DEFAULT) {
            this.IS_DEFAULT = IS_DEFAULT;
        }

        public void setSHARE_URL(String SHARE_URL) {
            this.SHARE_URL = SHARE_URL;
        }

        public void setSTART_TIME(String START_TIME) {
            this.START_TIME = START_TIME;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public void setZAN_NUM(String ZAN_NUM) {
            this.ZAN_NUM = ZAN_NUM;
        }

        public void setZAN_URL(String ZAN_URL) {
            this.ZAN_URL = ZAN_URL;
        }

        @Override
        public String toString() {
            // Prints fields in a different order from their declaration, with ID and GAME_ID
            // first; a null field shows as null inside the quotes.
            return "DataEntity{" +
                    "ID='" + ID + '\'' +
                    ", GAME_ID='" + GAME_ID + '\'' +
                    ", TITLE='" + TITLE + '\'' +
                    ", DESCRIP='" + DESCRIP + '\'' +
                    ", IMG_URL='" + IMG_URL + '\'' +
                    ", IS_DEFAULT='" + IS_DEFAULT + '\'' +
                    ", START_TIME='" + START_TIME + '\'' +
                    ", END_TIME='" + END_TIME + '\'' +
                    ", ZAN_NUM='" + ZAN_NUM + '\'' +
                    ", ZAN_URL='" + ZAN_URL + '\'' +
                    ", INVITE_URL='" + INVITE_URL + '\'' +
                    ", SHARE_URL='" + SHARE_URL + '\'' +
                    '}';
        }
    }
}
