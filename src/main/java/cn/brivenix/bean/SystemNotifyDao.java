package cn.brivenix.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SYSTEM_NOTIFY": the key column _id, then the nine text columns in the order of
 * Properties.
 */
public class SystemNotifyDao extends AbstractDao<SystemNotify, Long> {

    public static final String TABLENAME = "SYSTEM_NOTIFY";

    /**
     * Properties of entity SystemNotify, usable in query builders.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
        public final static Property Isread = new Property(4, String.class, "isread", false, "ISREAD");
        public final static Property MTitle = new Property(5, String.class, "mTitle", false, "M_TITLE");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property BText = new Property(7, String.class, "bText", false, "B_TEXT");
        public final static Property AppUrl = new Property(8, String.class, "appUrl", false, "APP_URL");
        public final static Property Logo = new Property(9, String.class, "logo", false, "LOGO");
    }

    public SystemNotifyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_NOTIFY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" TEXT,\"PHONE\" TEXT,\"DATE\" TEXT,\"ISREAD\" TEXT,\"M_TITLE\" TEXT," + // 1-5
                "\"CONTENT\" TEXT,\"B_TEXT\" TEXT,\"APP_URL\" TEXT,\"LOGO\" TEXT);"); // 6-9
    }

    /** Drops the table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_NOTIFY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemNotify entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String[] texts = {entity.getType(), entity.getPhone(), entity.getDate(), entity.getIsread(),
                entity.getMTitle(), entity.getContent(), entity.getBText(), entity.getAppUrl(), entity.getLogo()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 2, texts[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemNotify entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SystemNotify readEntity(Cursor cursor, int offset) {
        return new SystemNotify(readKey(cursor, offset), text(cursor, offset + 1), text(cursor, offset + 2),
                text(cursor, offset + 3), text(cursor, offset + 4), text(cursor, offset + 5),
                text(cursor, offset + 6), text(cursor, offset + 7), text(cursor, offset + 8), text(cursor, offset + 9));
    }

    @Override
    public void readEntity(Cursor cursor, SystemNotify entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setType(text(cursor, offset + 1));
        entity.setPhone(text(cursor, offset + 2));
        entity.setDate(text(cursor, offset + 3));
        entity.setIsread(text(cursor, offset + 4));
        entity.setMTitle(text(cursor, offset + 5));
        entity.setContent(text(cursor, offset + 6));
        entity.setBText(text(cursor, offset + 7));
        entity.setAppUrl(text(cursor, offset + 8));
        entity.setLogo(text(cursor, offset + 9));
    }

    private static String text(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected final Long updateKeyAfterInsert(SystemNotify entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SystemNotify entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SystemNotify entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
