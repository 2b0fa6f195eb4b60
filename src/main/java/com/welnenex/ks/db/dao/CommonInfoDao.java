/*
 * Maps CommonInfo objects to the COMMON_INFO table. The Properties list, the CREATE TABLE text,
 * the cursor reader and both statement binders share one column order, from id at 0 to
 * kallerBeanAmount at 10. Reading uses offset plus that position. Binding uses position plus one,
 * because SQLite parameters are numbered from 1. The String id is the primary key and comes from
 * the entity itself, not from the SQLite row id, so a column change must be made in every one of
 * these places together.
 */
package com.welnenex.ks.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welnenex.ks.bean.CommonInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @descrition DAO for table "COMMON_INFO".
 */
public class CommonInfoDao extends AbstractDao<CommonInfo, String> {

    public static final String TABLENAME = "COMMON_INFO";

    /**
     * Properties of entity CommonInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position used throughout this class. Only Id passes
         * true, matching the PRIMARY KEY column in createTable.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property TxtDescription = new Property(2, String.class, "txtDescription", false, "TXT_DESCRIPTION");
        /**
         * The primitive double and int properties match NOT NULL REAL and INTEGER columns. The
         * String properties other than Id match nullable TEXT columns.
         */
        public final static Property OriginalPrice = new Property(3, double.class, "originalPrice", false, "ORIGINAL_PRICE");
        public final static Property PresentPrice = new Property(4, double.class, "presentPrice", false, "PRESENT_PRICE");
        public final static Property ThumbnailLink = new Property(5, String.class, "thumbnailLink", false, "THUMBNAIL_LINK");
        public final static Property ProductSalesVolumes = new Property(6, int.class, "productSalesVolumes", false, "PRODUCT_SALES_VOLUMES");
        public final static Property WebLink = new Property(7, String.class, "webLink", false, "WEB_LINK");
        public final static Property Status = new Property(8, int.class, "Status", false, "STATUS");
        public final static Property BuyCount = new Property(9, int.class, "buyCount", false, "BUY_COUNT");
        public final static Property KallerBeanAmount = new Property(10, int.class, "kallerBeanAmount", false, "KALLER_BEAN_AMOUNT");
    }



    public CommonInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists=true produces CREATE TABLE IF NOT EXISTS "COMMON_INFO" (...), so
        // running it on an existing table does nothing instead of raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMMON_INFO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"TXT_DESCRIPTION\" TEXT," + // 2: txtDescription
                "\"ORIGINAL_PRICE\" REAL NOT NULL ," + // 3: originalPrice
                "\"PRESENT_PRICE\" REAL NOT NULL ," + // 4: presentPrice
                "\"THUMBNAIL_LINK\" TEXT," + // 5: thumbnailLink
                "\"PRODUCT_SALES_VOLUMES\" INTEGER NOT NULL ," + // 6: productSalesVolumes
                "\"WEB_LINK\" TEXT," + // 7: webLink
                "\"STATUS\" INTEGER NOT NULL ," + // 8: status
                "\"BUY_COUNT\" INTEGER NOT NULL ," + // 9: buyCount
                "\"KALLER_BEAN_AMOUNT\" INTEGER NOT NULL );"); // 10: kallerBeanAmount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists=false, dropping a table that does not exist raises an SQLite error instead
        // of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMON_INFO\"";
        db.execSQL(sql);
    }

    /** Returns the key of the entity, or null for a null entity. */
    @Override
    public String getKey(CommonInfo entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** Returns the key of the entity after insertion. */
    @Override
    protected final String updateKeyAfterInsert(CommonInfo entity, long rowId) {
        // rowId is ignored because the key is the String id the caller set, so an entity must
        // carry its id before it is inserted.
        return entity.getId();
    }

    /** Reads the key from the cursor. */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0, the same slot readEntity() reads the id from.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** Reads the entity from the cursor. */
    @Override
    public CommonInfo readEntity(Cursor cursor, int offset) {
        // offset allows reading from a row in which these columns start later. With offset 0 the
        // id is column 0 and kallerBeanAmount is column 10; with offset 11 they are columns 11 and
        // 21. Text columns are checked for null, while numeric ones are read directly because the
        // table declares them NOT NULL.
        CommonInfo entity = new CommonInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // txtDescription
                cursor.getDouble(offset + 3), // originalPrice
                cursor.getDouble(offset + 4), // presentPrice
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumbnailLink
                cursor.getInt(offset + 6), // productSalesVolumes
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // webLink
                cursor.getInt(offset + 8), // status
                cursor.getInt(offset + 9), // buyCount
                cursor.getInt(offset + 10) // kallerBeanAmount
        );
        return entity;
    }

    /** Fills an existing entity from the cursor, in the same column order. */
    @Override
    public void readEntity(Cursor cursor, CommonInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTxtDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOriginalPrice(cursor.getDouble(offset + 3));
        entity.setPresentPrice(cursor.getDouble(offset + 4));
        entity.setThumbnailLink(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProductSalesVolumes(cursor.getInt(offset + 6));
        entity.setWebLink(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setBuyCount(cursor.getInt(offset + 9));
        entity.setKallerBeanAmount(cursor.getInt(offset + 10));
    }
     

    /** Binds the entity's values to the statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CommonInfo entity) {
        // Clearing must come first because null strings are skipped below. Without it, a reused
        // statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Parameter 1 is column 0; every bind index is the Properties position plus one.
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String txtDescription = entity.getTxtDescription();
        if (txtDescription != null) {
            stmt.bindString(3, txtDescription);
        }
        // Prices are primitives, so they are always bound, and 0.0 is stored as a real value.
        stmt.bindDouble(4, entity.getOriginalPrice());
        stmt.bindDouble(5, entity.getPresentPrice());
 
        String thumbnailLink = entity.getThumbnailLink();
        if (thumbnailLink != null) {
            stmt.bindString(6, thumbnailLink);
        }
        // int values are widened to long for bindLong. The same holds for status, buyCount and
        // kallerBeanAmount below.
        stmt.bindLong(7, entity.getProductSalesVolumes());
 
        String webLink = entity.getWebLink();
        if (webLink != null) {
            stmt.bindString(8, webLink);
        }
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getBuyCount());
        stmt.bindLong(11, entity.getKallerBeanAmount());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CommonInfo entity) {
        // Mirrors the SQLiteStatement overload step for step: clearBindings() first, then the same positions 1
        // to 11 with the same null skips. The two overloads must change together.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String txtDescription = entity.getTxtDescription();
        if (txtDescription != null) {
            stmt.bindString(3, txtDescription);
        }
        stmt.bindDouble(4, entity.getOriginalPrice());
        stmt.bindDouble(5, entity.getPresentPrice());
 
        String thumbnailLink = entity.getThumbnailLink();
        if (thumbnailLink != null) {
            stmt.bindString(6, thumbnailLink);
        }
        stmt.bindLong(7, entity.getProductSalesVolumes());
 
        String webLink = entity.getWebLink();
        if (webLink != null) {
            stmt.bindString(8, webLink);
        }
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getBuyCount());
        stmt.bindLong(11, entity.getKallerBeanAmount());
    }

    @Override
    public boolean hasKey(CommonInfo entity) {
        return entity.getId() != null;
    }

    /** Entities of this table can be updated. */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
