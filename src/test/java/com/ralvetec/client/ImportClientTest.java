/*
 * Tests the import client's config loading tasks and parsers, PinyinComparator, the one- and
 * two-button dialogs, ClearEditText and the type enums under Robolectric. setUp starts a
 * LoanServer at the URL in the server_url string resource and opens the SharedPreferences file
 * named by SitePerferenceMgr.PREFS; tearDown stops the server. The config tests run a task, wait
 * at most 20 seconds for it, then read the raw reply it cached under a fixed key and parse that.
 * The dialog tests share recorder, which appends each clicked view's id to clicks, so both which
 * buttons were clicked and in what order can be asserted.
 */
package com.ralvetec.client;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvetec.client.model.BankConfigsResponse;
import com.ralvetec.client.model.BankTypeEnum;
import com.ralvetec.client.model.FundConfigsResponse;
import com.ralvetec.client.model.FundInfo;
import com.ralvetec.client.model.InsuranceTypeEnum;
import com.ralvetec.client.restapi.LoadBankConfigApi;
import com.ralvetec.client.restapi.LoadFundConfigApi;
import com.ralvetec.client.tasks.model.SitePerferenceMgr;
import com.ralvetec.client.tasks.task.LoadBankConfigTask;
import com.ralvetec.client.tasks.task.LoadFundConfigTask;
import com.ralvetec.client.utils.ClearEditText;
import com.ralvetec.client.utils.PinyinComparator;
import com.ralvetec.client.widget.DoubleButtonDialog;
import com.ralvetec.client.widget.SingleButtonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.LoanServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The import client's config loading, pinyin sort, dialogs, clearable edit text and enums. */
@RunWith(RobolectricTestRunner.class)
public class ImportClientTest {

    /**
     * Started fresh for each test and stopped in tearDown.
     */
    private LoanServer server;
    private SharedPreferences site;
    /**
     * Each test gets a new, empty list, since JUnit builds a new instance per test method.
     */
    private final List<Integer> clicks = new ArrayList<>();
    private final View.OnClickListener recorder = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clicks.add(v.getId());
        }
    };

    @Before
    public void setUp() throws Exception {
        server = LoanServer.start(RuntimeEnvironment.getApplication().getString(cn.brivenix.R.string.server_url));
        site = RuntimeEnvironment.getApplication().getSharedPreferences(SitePerferenceMgr.PREFS, Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bankListIsLoadedCachedAndParsed() throws Exception {
        // get blocks until the task finishes and throws TimeoutException after 20 seconds.
        new LoadBankConfigTask().execute().get(20, TimeUnit.SECONDS);
        // null if the task cached nothing under this key.
        String raw = site.getString("moxie_sdk_all_bank_config", null);
        BankConfigsResponse banks = LoadBankConfigApi.parseBanks(raw, false);
        assertEquals(3, banks.banks.size());
        assertEquals(5, banks.banks.get(1).getBankId());
        assertEquals("建设银行", banks.banks.get(1).getBankName());
        // bankID is read too; bankId wins when both are given
        banks = LoadBankConfigApi.parseBanks("[{\"bankID\":7},{\"bankID\":7,\"bankId\":8}]", false);
        assertEquals(7, banks.banks.get(0).getBankId());
        assertEquals(8, banks.banks.get(1).getBankId());
        // a malformed reply is refused and the cache keeps the last good list
        assertNull(LoadBankConfigApi.parseBanks("{\"bankId\":1}", true));
        assertNull(LoadBankConfigApi.parseBanks(null, true));
        // raw was read before the bad parses, so this checks that a refused reply leaves the cache
        // unchanged.
        assertEquals(raw, site.getString("moxie_sdk_all_bank_config", null));
    }

    @Test
    public void fundListMarksCitiesInMaintenance() throws Exception {
        new LoadFundConfigTask().execute().get(20, TimeUnit.SECONDS);
        String raw = site.getString("moxie_sdk_all_fund_config", null);
        // The task must have cached a reply before the parser is tried.
        assertNotNull(raw);
        // a malformed reply is refused and the cache keeps the last good list
        assertNull(LoadFundConfigApi.parseFunds("[{\"status\":\"维护\"}]"));
        assertEquals(raw, site.getString("moxie_sdk_all_fund_config", null));
        FundConfigsResponse funds = LoadFundConfigApi.parseFunds(raw);
        // The first entry is an ordinary city, so its name comes back unchanged.
        assertEquals("北京", funds.funds.get(0).getCityName());
        // The third entry is in maintenance: its name gains the suffix in parentheses.
        assertEquals("重庆(正在维护中)", funds.funds.get(2).getCityName());
        // Its area code is kept unchanged.
        assertEquals("500100", funds.funds.get(2).getAreaCode());
    }

    @Test
    public void citiesSortByPinyinLetterWithMarkersAtTheEnds() {
        // Fixes the sort letter at "@" whatever the name, which is left null.
        FundInfo top = new FundInfo() {
            @Override
            public String getSortLetters() {
                return "@";
            }
        };
        // Six cities whose sort letters are S, a non-letter name, C, the fixed "@", B and X.
        List<FundInfo> cities = new ArrayList<>(Arrays.asList(city("上海"), city("1号城"), city("重庆(正在维护中)"),
                top, city("北京"), city("xian")));
        Collections.sort(cities, new PinyinComparator());
        StringBuilder letters = new StringBuilder();
        for (FundInfo city : cities) {
            letters.append(city.getSortLetters());
        }
        // Traced: "@" sorts first, the letters follow A to Z (B, C, S, X), and "#" for 1号城, whose
        // name does not start with a letter, sorts last.
        assertEquals("@BCSX#", letters.toString());
        assertEquals("1号城", cities.get(5).getCityName());
        // Two "#" cities compare equal. Collections.sort is stable, so such cities keep their
        // input order.
        assertEquals(0, new PinyinComparator().compare(city("1号城"), city("2号城")));
    }

    @Test
    public void singleButtonDialogShowsItsTextsAndCallsItsListener() {
        // setupActivity creates and resumes the activity, so the dialog has a window to show in.
        Activity activity = Robolectric.setupActivity(Activity.class);
        SingleButtonDialog dialog = new SingleButtonDialog(activity);
        dialog.setTitle("提示");
        dialog.setMessage("导入失败");
        dialog.setOnButtonClickListener(recorder, "知道了");
        dialog.show();
        TextView title = (TextView) dialog.findViewById(R.id.TextView_Title);
        // Once a title has been set, the title view is visible.
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("提示", title.getText().toString());
        assertEquals("导入失败", ((TextView) dialog.findViewById(R.id.TextView_Message)).getText().toString());
        assertEquals("知道了", ((TextView) dialog.findViewById(R.id.TextView_Button)).getText().toString());
        // The click passes the button view to recorder, so clicks receives
        // SingleButtonDialog.BUTTON.
        dialog.findViewById(SingleButtonDialog.BUTTON).performClick();
        assertEquals(Collections.singletonList(SingleButtonDialog.BUTTON), clicks);

        // The static helper is given no listener of its own.
        SingleButtonDialog.showDialog(activity, "网络异常", "确定");
        SingleButtonDialog shown = (SingleButtonDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        shown.findViewById(SingleButtonDialog.BUTTON).performClick();
        // Without a caller's listener, a click on the button dismisses the dialog.
        assertFalse(shown.isShowing());
    }

    @Test
    public void doubleButtonDialogShowsItsTextsAndCallsItsListeners() {
        DoubleButtonDialog dialog = new DoubleButtonDialog(Robolectric.setupActivity(Activity.class));
        dialog.setTitle("提示");
        dialog.setMessage("确定退出导入？");
        dialog.setMessageHint("已导入的数据会保留");
        dialog.setOnLeftButtonListener(recorder, "取消");
        dialog.setOnRightButtonListener(recorder, "退出");
        dialog.show();
        TextView hint = (TextView) dialog.findViewById(R.id.TextView_Message_Hint);
        // Setting a hint makes the hint view visible.
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("已导入的数据会保留", hint.getText().toString());
        assertEquals("确定退出导入？", ((TextView) dialog.findViewById(R.id.TextView_Message)).getText().toString());
        TextView left = (TextView) dialog.findViewById(DoubleButtonDialog.LEFT_BUTTON);
        TextView right = (TextView) dialog.findViewById(DoubleButtonDialog.RIGHT_BUTTON);
        assertEquals("取消", left.getText().toString());
        assertEquals("退出", right.getText().toString());
        right.performClick();
        left.performClick();
        // Right was clicked before left, and clicks keeps that order.
        assertEquals(Arrays.asList(DoubleButtonDialog.RIGHT_BUTTON, DoubleButtonDialog.LEFT_BUTTON), clicks);
    }

    @Test
    public void clearEditTextClearsOnATouchOfItsIcon() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ClearEditText edit = new ClearEditText(activity);
        EditText other = new EditText(activity);
        LinearLayout root = new LinearLayout(activity);
        root.addView(edit);
        root.addView(other);
        activity.setContentView(root);
        // Gives the field 300×60 bounds, so touch x positions can be measured from its right edge.
        edit.layout(0, 0, 300, 60);
        edit.requestFocus();
        // Index 2 of the compound drawables is the right one. A focused field that is still empty
        // shows no clear icon.
        assertNull(edit.getCompoundDrawables()[2]);
        edit.setText("杭州");
        int icon = edit.getCompoundDrawables()[2].getIntrinsicWidth();
        // The x of the icon's centre: for example, with right padding 0 and an icon 40 wide this
        // is 300 − 0 − 20 = 280.
        int iconX = 300 - edit.getPaddingRight() - icon / 2;
        // A touch at x = 10, far from the icon, keeps the text.
        edit.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 30, 0));
        assertEquals("杭州", edit.getText().toString());
        // without focus the icon is hidden and a touch there keeps the text
        other.requestFocus();
        assertNull(edit.getCompoundDrawables()[2]);
        edit.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, iconX, 30, 0));
        assertEquals("杭州", edit.getText().toString());
        edit.requestFocus();
        // With focus back the icon shows again, and a touch on it clears the text. The icon then
        // hides, because the field is empty.
        edit.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, iconX, 30, 0));
        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawables()[2]);
    }

    @Test
    public void enumsLookUpTheirConstantNames() {
        // Lookup trims spaces and matches the constant name CITIC, whose type is "11". The type
        // string "11" itself does not match.
        assertEquals("11", BankTypeEnum.getEnumFromString(" CITIC ").getType());
        assertNull(BankTypeEnum.getEnumFromString("11"));
        assertNull(BankTypeEnum.getEnumFromString(null));
        assertEquals("picc", InsuranceTypeEnum.getEnumFromString("PICC").getType());
        // Matching is case-sensitive: "PICC" finds the constant but "picc" does not.
        assertNull(InsuranceTypeEnum.getEnumFromString("picc"));
    }

    /**
     * Builds a FundInfo with only its city name set.
     */
    private static FundInfo city(String name) {
        FundInfo city = new FundInfo();
        city.setCityName(name);
        return city;
    }
}
