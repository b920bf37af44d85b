/*
 * Checks greenDAO queries on the notice table, built the same way as in the screens that use them,
 * on a database filled with four notices. page() and unread() both keep only notices of type "1"
 * or addressed to PHONE, so the other number's notice never shows. page() sorts by the date
 * string, newest first, and pages by offset. Isread "1" counts as unread, and marking a notice
 * read sets "0".
 */
package cn.brivenix.bean;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The notice table as the app uses it: SystemNotifyActivity's page query, HomeFragment's and
 * MainData's unread count, marking read, and the adapters' delete.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemNotifyDaoTest {

    private static final String PHONE = "13800138000";
    private SystemNotifyDao dao;

    @Before
    public void openDatabase() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "notify.db");
        dao = new DaoMaster(helper.getWritableDb()).newSession().getSystemNotifyDao();
        // Type "1" with no phone is for everyone, and it is unread.
        dao.insert(notice("1", null, "2024-05-01 10:00:00", "1", "全员通知"));
        dao.insert(notice("2", PHONE, "2024-05-03 09:00:00", "1", "还款提醒"));
        // Addressed to another number, so both queries leave it out.
        dao.insert(notice("2", "13900139000", "2024-05-02 08:00:00", "1", "别人的通知"));
        // For everyone but already read, so it is listed and not counted.
        dao.insert(notice("1", null, "2024-04-30 12:00:00", "0", "旧通知"));
    }

    private static SystemNotify notice(String type, String phone, String date, String isread, String title) {
        return new SystemNotify(null, type, phone, date, isread, title, "内容", "查看", "http://example.com/a", null);
    }

    /** SystemNotifyActivity.loadNotifies' query. */
    private List<SystemNotify> page(int pageIndex, int pageSize) {
        // Dates in this fixed-width form sort as text in time order. page(1, 2) skips 2 rows and
        // takes the third, 旧通知.
        return dao.queryBuilder().whereOr(SystemNotifyDao.Properties.Type.eq("1"), SystemNotifyDao.Properties.Phone.eq(PHONE)).orderDesc(SystemNotifyDao.Properties.Date).offset(pageIndex * pageSize).limit(pageSize).build().list();
    }

    /** HomeFragment's and MainData's unread query. */
    private long unread() {
        Query<SystemNotify> query = dao.queryBuilder()
                .whereOr(SystemNotifyDao.Properties.Type.eq("1"), SystemNotifyDao.Properties.Phone.eq(PHONE))
                .where(SystemNotifyDao.Properties.Isread.eq("1")).build();
        // Counts the unread notices, here 全员通知 and 还款提醒.
        return query.list().size();
    }

    private static List<String> titles(List<SystemNotify> list) {
        List<String> out = new ArrayList<>();
        for (SystemNotify n : list) {
            out.add(n.getMTitle());
        }
        return out;
    }

    @Test
    public void listsTheUsersAndEveryonesNoticesNewestFirstInPages() {
        assertEquals(Arrays.asList("还款提醒", "全员通知", "旧通知"), titles(page(0, 10)));
        assertEquals(Arrays.asList("还款提醒", "全员通知"), titles(page(0, 2)));
        assertEquals(Arrays.asList("旧通知"), titles(page(1, 2)));
    }

    @Test
    public void listedNoticesAreMarkedReadAndLongPressDeletes() {
        assertEquals(2, unread());
        for (SystemNotify sn : page(0, 10)) {
            sn.setIsread("0");
            dao.update(sn);
        }
        // detachAll empties the session's entity cache, so the queries below read the rows back
        // from the database instead of returning the objects just changed.
        dao.detachAll();
        assertEquals(0, unread());
        assertEquals("0", page(0, 1).get(0).getIsread());

        dao.delete(page(0, 1).get(0));
        assertEquals(Arrays.asList("全员通知", "旧通知"), titles(page(0, 10)));
        // 3 is the four rows put in at setup less the deleted one, still counting the other
        // number's notice.
        assertEquals(3, dao.count());
    }
}
