/*
 * Shows a guest entry plus a grid of other login buttons whose set depends on the page code passed
 * to setPage. setPage rebuilds an ordered list of login type strings, starting from all eight
 * types and removing some by page, by LoginSettings flags and by stored "sim" preferences.
 * refreshLayout builds the grid and needs its measured width, so initView registers a one-shot
 * global layout listener that records the width and builds the grid; later setPage calls rebuild
 * at once when a width is known. Clicks are routed by view id to login calls or dialogs, and each
 * login route logs an event whose code comes from the current page.
 */
package mobi.zendanix.integrate.login.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.sdk.FacebookController;

import smwl.login2.LoginManager;
import smwl.skin.SkinManager;
import smwl.event.EventLogger;
import smwl.util.ActionTracker;
import smwl.util.DialogHelper;
import smwl.util.LoginSettings;
import smwl.util.PrefsStore;
import smwl.util.ResourceUtil;
import smwl.util.ViewUtil;

public class OtherLoginTypeLayout extends LinearLayout implements
        View.OnClickListener {
    protected Context context;
    protected Activity activity;


    protected LinearLayout guestLayout;
    private GridLayout loginGrid;
    // login type ids: 1 mg, 7 email, 3 google, 9 twitter, 5 line, 10 yahoo, 11 lead code
    private List<String> loginTypes = new LinkedList<String>();

    /**
     * Page code from setPage; it selects which types are removed and which event code getEventCode
     * returns.
     */
    private int page;

    /**
     * Measured grid width in pixels; stays 0 until the first global layout pass, which setPage
     * uses to decide whether it can build the grid yet.
     */
    private int gridWidth;

    /**
     * Each holds the most recently inflated cell for its type and is replaced on every rebuild.
     */
    private RelativeLayout mgItem;
    private RelativeLayout emailItem;
    private RelativeLayout googleItem;
    private RelativeLayout facebookItem;
    private RelativeLayout twitterItem;
    private RelativeLayout lineItem;
    private RelativeLayout yahooItem;
    private RelativeLayout leadCodeItem;

    /**
     * Passed to the email login dialog; on page 400 it also picks event code "5" (value 2) or "6"
     * (any other value).
     */
    private int emailType;


    public OtherLoginTypeLayout(Context context) {
        super(context);
        this.context = context;
        this.activity = (Activity) context;

        initView();
    }

    /**
     * Expects size as {rows, columns} from computeGridSize. Each cell is 44 dp high, so the grid
     * height is rows times that.
     */
    private void layoutItems(int[] size) {
        int rows = size[0];
        int columns = size[1];

        loginGrid.setRowCount(rows);
        loginGrid.setColumnCount(columns);

        loginGrid.getLayoutParams().height = ResourceUtil.dpToPx(context, 44.0F)
                * rows;

        // Width if every cell sat in one row; e.g. 3 types at 88 px per cell give 264 px.
        int itemsWidth = ResourceUtil.dpToPx(context, 44.0F) * loginTypes.size();

        // When the grid is more than 16 px wider than all cells together, the whole surplus
        // becomes right padding; with gridWidth 400 and 264 px of cells the padding is 136 px.
        // Otherwise padding is reset to 0, which matters because refreshLayout reuses the same
        // grid.
        if (gridWidth > itemsWidth + 16) {
            int padding = gridWidth - itemsWidth;

            loginGrid.setPadding(0, 0, padding, 0);
        } else {
            loginGrid.setPadding(0, 0, 0, 0);
        }

        // Cells appear in list order, because each loop pass handles one entry; an entry that
        // matches no branch adds no cell.
        for (String loginType : loginTypes) {
            LayoutInflater inflater = LayoutInflater.from(context);

            String mgStr = String.valueOf(Constants.ClientLoginType.MG);
            if (mgStr.equals(loginType)) {

                // Inflating with attachToRoot true adds the cell to loginGrid and returns the grid
                // rather than the cell, so the new cell is fetched as the grid's last child.
                inflater.inflate(ResourceUtil.getLayoutId(context,
                        "sm_login_item_mg"), loginGrid, true);

                mgItem = (RelativeLayout) loginGrid.getChildAt(loginGrid
                        .getChildCount() - 1);
                mgItem.setOnClickListener(this);
                ViewUtil.enableClickEffect(mgItem);

                ImageView mgIcon = (ImageView) mgItem
                        .findViewById(getResourceId("iv_icon"));
                SkinManager.applyImageView(context, mgIcon,
                        "default_conf.login_type.icon_mg");
            }

            String emailStr = String.valueOf(Constants.ClientLoginType.EMAIL);
            if (emailStr.equals(loginType)) {

                inflater.inflate(ResourceUtil.getLayoutId(context,
                        "sm_login_item_email"), loginGrid, true);

                emailItem = (RelativeLayout) loginGrid.getChildAt(loginGrid
                        .getChildCount() - 1);
                emailItem.setOnClickListener(this);
                ViewUtil.enableClickEffect(emailItem);

                ImageView emailIcon = (ImageView) emailItem
                        .findViewById(getResourceId("iv_icon"));
                SkinManager.applyImageView(context, emailIcon,
                        "default_conf.login_type.icon_email");
            }

            String googleStr = String.valueOf(Constants.ClientLoginType.GOOGLE);
            if (googleStr.equals(loginType)) {
                inflater.inflate(ResourceUtil.getLayoutId(context,
                        "sm_login_item_google"), loginGrid, true);

                googleItem = (RelativeLayout) loginGrid.getChildAt(loginGrid
                        .getChildCount() - 1);
                googleItem.setOnClickListener(this);
                ViewUtil.enableClickEffect(googleItem);

                ImageView googleIcon = (ImageView) googleItem
                        .findViewById(getResourceId("iv_icon"));
                SkinManager.applyImageView(context, googleIcon,
                        "default_conf.login_type.icon_google");
            }

            // The Facebook type number and its cell layout name both come from FacebookController
            // rather than fixed constants.
            String facebookStr = String.valueOf(FacebookController.getFacebookClientLoginType());
            if (facebookStr.equals(loginType)) {
                inflater.inflate(ResourceUtil.getLayoutId(context,
                        FacebookController.getFacebookItemLayout()), loginGrid, true);

                facebookItem = (RelativeLayout) loginGrid.getChildAt(loginGrid
                        .getChildCount() - 1);
                facebookItem.setOnClickListener(this);
                ViewUtil.enableClickEffect(facebookItem);

                ImageView facebookIcon = (ImageView) facebookItem
                        .findViewById(getResourceId("iv_icon"));
                SkinManager.applyImageView(context, facebookIcon,
                        "default_conf.login_type.icon_facebook");
            }

            String twitterStr = String.valueOf(Constants.ClientLoginType.TWITTER);
            if (twitterStr.equals(loginType)) {
                inflater.inflate(ResourceUtil.getLayoutId(context,
                        "sm_login_item_twitter"), loginGrid, true);

                twitterItem = (RelativeLayout) loginGrid.getChildAt(loginGrid.getChildCount() - 1);
                twitterItem.setOnClickListener(this);
                ViewUtil.enableClickEffect(twitterItem);

                ImageView twitterIcon = (ImageView) twitterItem.findViewById(getResourceId("iv_icon"));
                SkinManager.applyImageView(context, twitterIcon, "default_conf.login_type.icon_twitter");
            }


            String lineStr = String.valueOf(Constants.ClientLoginType.LINE);
            if (lineStr.equals(loginType)) {

                inflater.inflate(ResourceUtil.getLayoutId(context,
                        "sm_login_item_line"), loginGrid, true);

                lineItem = (RelativeLayout) loginGrid.getChildAt(loginGrid
                        .getChildCount() - 1);
                lineItem.setOnClickListener(this);
                ViewUtil.enableClickEffect(lineItem);

                ImageView lineIcon = (ImageView) lineItem
                        .findViewById(getResourceId("iv_icon"));
                SkinManager.applyImageView(context, lineIcon,
                        "default_conf.login_type.icon_line");
            }


            String yahooStr = String.valueOf(Constants.ClientLoginType.YAHOO);
            if (yahooStr.equals(loginType)) {
                inflater.inflate(ResourceUtil.getLayoutId(context,
                        "sm_login_item_yahoo"), loginGrid, true);

                yahooItem = (RelativeLayout) loginGrid.getChildAt(loginGrid
                        .getChildCount() - 1);
                yahooItem.setOnClickListener(this);
                ViewUtil.enableClickEffect(yahooItem);

                ImageView yahooIcon = (ImageView) yahooItem
                        .findViewById(getResourceId("iv_icon"));
                SkinManager.applyImageView(context, yahooIcon,
                        "default_conf.login_type.icon_yahoo");
            }

            String leadcodeStr = String.valueOf(Constants.ClientLoginType.LEAD_CODE);
            if (leadcodeStr.equals(loginType)) {

                inflater.inflate(ResourceUtil.getLayoutId(context,
                        "sm_login_item_lead_code"), loginGrid, true);

                leadCodeItem = (RelativeLayout) loginGrid.getChildAt(loginGrid
                        .getChildCount() - 1);
                leadCodeItem.setOnClickListener(this);
                ViewUtil.enableClickEffect(leadCodeItem);

                ImageView leadCodeIcon = (ImageView) leadCodeItem
                        .findViewById(getResourceId("iv_icon"));
                SkinManager.applyImageView(context, leadCodeIcon,
                        "default_conf.login_type.icon_lead_code");
            }
        }
    }

    /**
     * Removes the first matching string; removing a type that is absent or already removed leaves
     * the list unchanged, so the overlapping filters in setPage do no harm.
     */
    private void removeLoginType(int loginType) {
        if (loginTypes != null) {
            loginTypes.remove(String.valueOf(loginType));
        }
    }

    private void googleLogin() {
        ActionTracker.trackClick();
        reportEvent(1, "", "");
        LoginManager.getInstance().loginWithGoogle();
    }

    /**
     * Fields are filled from the inflated layout here; the grid itself stays empty until the
     * layout listener fires.
     */
    private void initView() {
        int layoutOtherLoginType = ResourceUtil.getLayoutId(context,
                "sm_other_login_type_layout");
        View.inflate(context, layoutOtherLoginType, this);

        TextView otherLoginLabel = (TextView) findViewById(getResourceId("tv_other_login"));

        ImageView ivGuest = (ImageView) findViewById(getResourceId("iv_guest"));
        TextView guestText = (TextView) findViewById(getResourceId("tv_guest"));

        guestLayout = (LinearLayout) findViewById(getResourceId("ll_guest"));
        guestLayout.setOnClickListener(this);
        ViewUtil.enableClickEffect(guestLayout);

        loginGrid = (GridLayout) findViewById(getResourceId("gl_other_login_type_container"));

        // The grid has no width before it is laid out, so the width is read in the first global
        // layout callback; the listener removes itself so later layout passes don't rebuild the
        // grid.
        loginGrid.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        gridWidth = loginGrid.getWidth();

                        loginGrid.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);

                        refreshLayout();
                    }
                });

        SkinManager.applyTextView(context, otherLoginLabel,
                "default_conf.page.other_login_label");
        SkinManager.applyTextView(context, guestText,
                "default_conf.page.normal_text");

        SkinManager.applyImageView(context, ivGuest,
                "default_conf.login_type.icon_guest");
    }

    private void lineLogin() {
        ActionTracker.trackClick();
        reportEvent(11, "", "");
        LoginManager.getInstance().loginWithLine();
    }

    /**
     * Clearing the children first keeps a repeat call from adding duplicate cells.
     */
    private void refreshLayout() {
        loginGrid.removeAllViews();

        int[] gridSize = computeGridSize(gridWidth);

        layoutItems(gridSize);
    }

    private void twitterLogin() {
        ActionTracker.trackClick();
        reportEvent(12, "", "");
        LoginManager.getInstance().loginWithTwitter();
    }

    /**
     * Unlike the other login routes, guest login doesn't call ActionTracker.trackClick.
     */
    private void guestLogin() {
        reportEvent(5, "", "");
        LoginManager.getInstance().loginAsGuest();
    }

    private void yahooLogin() {
        ActionTracker.trackClick();
        reportEvent(15, "", "");
        LoginManager.getInstance().loginWithYahoo();
    }

    /**
     * Ids are resolved by name on each click; a view whose id matches no branch does nothing. The
     * MG, email and lead-code dialogs open without logging an event.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == getResourceId("btn_mg_login")) {
            DialogHelper.showMgLoginDialog(activity);
        } else if (v.getId() == getResourceId("btn_email_login")) {
            DialogHelper.showEmailLoginDialog(activity, emailType);
        } else if (v.getId() == getResourceId("btn_leadcode_login")) {
            DialogHelper.showLeadCodeLoginDialog(activity);
        } else if (v.getId() == getResourceId("btn_fb_login")) {
            facebookLogin();
        } else if (v.getId() == getResourceId("btn_google_login")) {
            googleLogin();
        } else if (v.getId() == getResourceId("btn_line_login")) {
            lineLogin();
        } else if (v.getId() == getResourceId("ll_guest")) {
            guestLogin();
        } else if (v.getId() == getResourceId("btn_twitter_login")) {
            twitterLogin();
        } else if (v.getId() == getResourceId("btn_yahoo_login")) {
            yahooLogin();
        }
    }

    public void setEmailType(int emailType) {
        this.emailType = emailType;
    }

    /**
     * The order of steps matters: the list is rebuilt from all types, then filtered by page, by
     * LoginSettings and by stored preferences, and only then is the grid rebuilt.
     */
    public void setPage(int page) {
        this.page = page;

        if (loginTypes != null) {
            loginTypes.clear();
        }
        // Insertion order here sets the display order in the grid.
        addLoginType(Constants.ClientLoginType.MG);
        addLoginType(Constants.ClientLoginType.EMAIL);
        addLoginType(Constants.ClientLoginType.GOOGLE);
        addLoginType(FacebookController.getFacebookClientLoginType());
        addLoginType(Constants.ClientLoginType.TWITTER);
        addLoginType(Constants.ClientLoginType.LINE);
        addLoginType(Constants.ClientLoginType.YAHOO);
        addLoginType(Constants.ClientLoginType.LEAD_CODE);

        // E.g. page 100 with LINE, TWITTER, YAHOO and lead code enabled and "emulator_result"
        // unset leaves EMAIL, TWITTER, LINE, YAHOO and LEAD_CODE, so five cells; page values not
        // listed keep all eight.
        switch (page) {
            case 100:
                removeLoginType(Constants.ClientLoginType.MG);
                removeLoginType(Constants.ClientLoginType.GOOGLE);
                removeLoginType(FacebookController.getFacebookClientLoginType());
                break;
            case 200:
            case 300:
                removeLoginType(Constants.ClientLoginType.MG);
                break;
            case 400:
                removeLoginType(Constants.ClientLoginType.EMAIL);
                break;
            case 500:
                removeLoginType(Constants.ClientLoginType.LEAD_CODE);
                break;
            default:
                break;
        }

        if (!LoginSettings.getInstance().isLineEnabled(context)) {
            removeLoginType(Constants.ClientLoginType.LINE);
        }

        if (!LoginSettings.getInstance().isTwitterEnabled(context)) {
            removeLoginType(Constants.ClientLoginType.TWITTER);
        }

        if (!LoginSettings.getInstance().isYahooEnabled(context)) {
            removeLoginType(Constants.ClientLoginType.YAHOO);
        }

        if (!LoginSettings.getInstance().isLeadcodeEnabled(context)) {
            removeLoginType(Constants.ClientLoginType.LEAD_CODE);
        }

        // These checks apply only when "emulator_result" is 1; each of guest, MG, email and lead
        // code is then hidden or removed when its own status key is 0, which includes an absent
        // key.
        if (PrefsStore.getInstance().getInt(context, "sim", "emulator_result", 0) == 1) {
            if (PrefsStore.getInstance().getInt(context, "sim", "guest_status", 0) == 0) {
                // Only hides; nothing in this class makes the guest entry visible again, so a
                // later setPage with other stored values won't bring it back.
                hideGuestLayout();
            }

            if (PrefsStore.getInstance().getInt(context, "sim", "mg_status", 0) == 0) {
                removeLoginType(Constants.ClientLoginType.MG);
            }
            if (PrefsStore.getInstance().getInt(context, "sim", "email_status", 0) == 0) {
                removeLoginType(Constants.ClientLoginType.EMAIL);
            }
            if (PrefsStore.getInstance().getInt(context, "sim", "lead_code_status", 0) == 0) {
                removeLoginType(Constants.ClientLoginType.LEAD_CODE);
            }
        }

        // Before the first layout pass gridWidth is 0 and the layout listener builds the grid
        // instead; after that pass, changes apply at once.
        if (gridWidth > 1) {
            refreshLayout();
        }
    }

    /**
     * Columns are how many 44 dp cells fit in width, and rows round up. E.g. 300 px at 88 px per
     * cell gives 3 columns; 7 entries give 2 full rows plus 1 for the remainder, so 3 rows. A width
     * under one cell still gives 1 column.
     */
    private int[] computeGridSize(int width) {
        int[] gridSize = new int[2];

        int columns = Math.max(1, width
                / ResourceUtil.dpToPx(context, 44.0F));
        // With an empty list rows is 0, so layoutItems sets the grid height to 0.
        int rows = loginTypes.size() / columns;

        if (loginTypes.size() % columns > 0) {
            rows++;
        }

        gridSize[0] = rows;
        gridSize[1] = columns;

        return gridSize;
    }

    public void hideGuestLayout() {
        // GONE also drops the guest entry from layout, so it takes no space.
        guestLayout.setVisibility(GONE);
    }

    private void facebookLogin() {
        ActionTracker.trackClick();
        reportEvent(FacebookController.getFacebookTjType(), "", "");
        LoginManager.getInstance().loginWithFacebook();
    }

    public OtherLoginTypeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.activity = (Activity) context;

        initView();
    }

    public OtherLoginTypeLayout(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        this.activity = (Activity) context;

        initView();

    }

    /**
     * Stores the number as its decimal string so removeLoginType and layoutItems can compare with
     * String.equals.
     */
    private void addLoginType(int loginType) {
        if (loginTypes != null) {
            loginTypes.add(String.valueOf(loginType));
        }
    }

    protected int getResourceId(String name) {
        return ResourceUtil.getIdByName(context, name);
    }

    /**
     * The event code depends on page, so the last setPage call decides which code a login click
     * reports.
     */
    private void reportEvent(int loginType, String action, String result) {
        EventLogger.logClick(this.context, getEventCode(), loginType, action, result);
    }

    /**
     * Maps page to event code: 100 gives "1", 200 gives "3", 300 gives "2", 500 gives "7", and 400
     * gives "5" when emailType is 2 and "6" otherwise; any other page, including the initial 0,
     * gives an empty string.
     */
    private String getEventCode() {
        String eventCode = "";
        switch (page) {
            case 100:
                eventCode = "1";
                break;
            case 200:
                eventCode = "3";
                break;
            case 300:
                eventCode = "2";
                break;
            case 400:
                if (emailType == 2) {
                    eventCode = "5";
                } else {
                    eventCode = "6";
                }
                break;
            case 500:
                eventCode = "7";
                break;
            default:
                break;
        }

        return eventCode;
    }


}
