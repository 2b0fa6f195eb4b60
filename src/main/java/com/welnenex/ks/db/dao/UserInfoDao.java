/*
 * Maps UserInfo objects to the USER_INFO table, keyed by the text userGUID rather than by a row
 * id. The static methods create and drop the table. The two bindValues methods write an entity's
 * 28 fields into a statement, and readKey and the two readEntity methods read them back from a
 * cursor. All of these rely on one column order, the Property ordinals 0 to 27. Adding or moving a
 * column therefore means changing the table SQL, both binders and both readers together.
 */
package com.welnenex.ks.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welnenex.ks.bean.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO".
 */
public class UserInfoDao extends AbstractDao<UserInfo, String> {

    /**
     * Must match the table name written into the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Column properties of entity UserInfo.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position: it equals the cursor offset
         * readEntity uses and is one less than the bind index. The fourth argument marks the
         * primary key, and only userGuid sets it.
         */
        public final static Property userGuid = new Property(0, String.class, "userGUID", true, "USER_GUID");
        public final static Property userName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property mobileNum = new Property(2, String.class, "mobileNum", false, "MOBILE_NUM");
        public final static Property idCard = new Property(3, String.class, "idCard", false, "ID_CARD");
        public final static Property brithDay = new Property(4, String.class, "brithDay", false, "BRITH_DAY");
        public final static Property userAddress = new Property(5, String.class, "userAddress", false, "USER_ADDRESS");
        /**
         * Fields typed int or double are primitives, so their columns are NOT NULL and the binders
         * write them without a null check.
         */
        public final static Property integral = new Property(6, int.class, "integral", false, "INTEGRAL");
        public final static Property balance = new Property(7, double.class, "balance", false, "BALANCE");
        public final static Property userPassWord = new Property(8, String.class, "userPassWord", false, "USER_PASS_WORD");
        public final static Property isSafePw = new Property(9, String.class, "isSafePw", false, "IS_SAFE_PW");
        public final static Property bankCardGuid = new Property(10, String.class, "bankCardGUID", false, "BANK_CARD_GUID");
        public final static Property recommendRealName = new Property(11, String.class, "recommendRealName", false, "RECOMMEND_REAL_NAME");
        public final static Property recommendMobileNum = new Property(12, String.class, "recommendMobileNum", false, "RECOMMEND_MOBILE_NUM");
        public final static Property userSex = new Property(13, int.class, "userSex", false, "USER_SEX");
        public final static Property userRealName = new Property(14, String.class, "userRealName", false, "USER_REAL_NAME");
        /**
         * Property and column names do not always follow the constant name: isVerifyIdCard carries
         * the property isVerifyIDCard and the column IS_VERIFY_IDCARD.
         */
        public final static Property isVerifyIdCard = new Property(15, int.class, "isVerifyIDCard", false, "IS_VERIFY_IDCARD");
        /**
         * The constant is named customerStatus, but the property and column it carries are
         * customerStaus and CUSTOMER_STAUS. Queries should go through this constant rather than a
         * hand-typed column name.
         */
        public final static Property customerStatus = new Property(16, int.class, "customerStaus", false, "CUSTOMER_STAUS");
        public final static Property isMerchant = new Property(17, int.class, "isMerchant", false, "IS_MERCHANT");
        public final static Property receiverName = new Property(18, String.class, "receiverName", false, "RECEIVER_NAME");
        public final static Property receiveMobileNum = new Property(19, String.class, "receiveMobileNum", false, "RECEIVE_MOBILE_NUM");
        public final static Property receiveAddress = new Property(20, String.class, "receiveAddress", false, "RECEIVE_ADDRESS");
        public final static Property userLevel = new Property(21, int.class, "userLevel", false, "USER_LEVEL");
        public final static Property headIconPath = new Property(22, String.class, "headIconPath", false, "HEAD_ICON_PATH");
        public final static Property parterLevel = new Property(23, int.class, "parterLevel", false, "PARTER_LEVEL");
        public final static Property openId = new Property(24, String.class, "openId", false, "OPEN_ID");
        public final static Property openIdType = new Property(25, int.class, "openIdType", false, "OPEN_ID_TYPE");
        /**
         * The Java property names QQOpenID and WXOpenID map to the columns QQOPEN_ID and
         * WXOPEN_ID. These strings must stay equal to the names used in the CREATE statement.
         */
        public final static Property qqOpenId = new Property(26, String.class, "QQOpenID", false, "QQOPEN_ID");
        /**
         * Ordinal 27 is the last, so the table has 28 columns.
         */
        public final static Property wxOpenId = new Property(27, String.class, "WXOpenID", false, "WXOPEN_ID");
    }


    /**
     * DaoSession passes its own cloned config here, so this DAO's identity scope belongs to that
     * session.
     */
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is, keeping its rows and its old
        // column layout.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order. TEXT columns accept NULL, while the key and every
        // INTEGER or REAL column are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" +
                "\"USER_GUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userGUID
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"MOBILE_NUM\" TEXT," + // 2: mobileNum
                "\"ID_CARD\" TEXT," + // 3: idCard
                "\"BRITH_DAY\" TEXT," + // 4: brithDay
                "\"USER_ADDRESS\" TEXT," + // 5: userAddress
                "\"INTEGRAL\" INTEGER NOT NULL ," + // 6: integral
                "\"BALANCE\" REAL NOT NULL ," + // 7: balance
                "\"USER_PASS_WORD\" TEXT," + // 8: userPassWord
                "\"IS_SAFE_PW\" TEXT," + // 9: isSafePw
                "\"BANK_CARD_GUID\" TEXT," + // 10: bankCardGUID
                "\"RECOMMEND_REAL_NAME\" TEXT," + // 11: recommendRealName
                "\"RECOMMEND_MOBILE_NUM\" TEXT," + // 12: recommendMobileNum
                "\"USER_SEX\" INTEGER NOT NULL ," + // 13: userSex
                "\"USER_REAL_NAME\" TEXT," + // 14: userRealName
                "\"IS_VERIFY_IDCARD\" INTEGER NOT NULL ," + // 15: isVerifyIDCard
                "\"CUSTOMER_STAUS\" INTEGER NOT NULL ," + // 16: customerStaus
                "\"IS_MERCHANT\" INTEGER NOT NULL ," + // 17: isMerchant
                "\"RECEIVER_NAME\" TEXT," + // 18: receiverName
                "\"RECEIVE_MOBILE_NUM\" TEXT," + // 19: receiveMobileNum
                "\"RECEIVE_ADDRESS\" TEXT," + // 20: receiveAddress
                "\"USER_LEVEL\" INTEGER NOT NULL ," + // 21: userLevel
                "\"HEAD_ICON_PATH\" TEXT," + // 22: headIconPath
                "\"PARTER_LEVEL\" INTEGER NOT NULL ," + // 23: parterLevel
                "\"OPEN_ID\" TEXT," + // 24: openId
                "\"OPEN_ID_TYPE\" INTEGER NOT NULL ," + // 25: openIdType
                "\"QQOPEN_ID\" TEXT," + // 26: QQOpenID
                "\"WXOPEN_ID\" TEXT);"); // 27: WXOpenID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table makes execSQL throw. DaoMaster's upgrade path
        // passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    /** Binds the entity's columns to a platform statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Clearing first matters because statements are reused. A null string field is simply not
        // bound, and only clearing guarantees it becomes SQL NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        String userGUID = entity.getUserGUID();
        if (userGUID != null) {
            // Bind indexes are one-based, so each field binds at its ordinal plus one: userGUID,
            // ordinal 0, goes to index 1. A null GUID leaves the NOT NULL primary key column
            // empty, so the insert fails with a constraint error.
            stmt.bindString(1, userGUID);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String mobileNum = entity.getMobileNum();
        if (mobileNum != null) {
            stmt.bindString(3, mobileNum);
        }
 
        String idCard = entity.getIdCard();
        if (idCard != null) {
            stmt.bindString(4, idCard);
        }
 
        String brithDay = entity.getBrithDay();
        if (brithDay != null) {
            stmt.bindString(5, brithDay);
        }
 
        String userAddress = entity.getUserAddress();
        if (userAddress != null) {
            stmt.bindString(6, userAddress);
        }
        // integral and balance, ordinals 6 and 7, are primitives and are always bound, so a
        // default 0 or 0.0 is stored as a real value, not as NULL.
        stmt.bindLong(7, entity.getIntegral());
        stmt.bindDouble(8, entity.getBalance());
 
        String userPassWord = entity.getUserPassWord();
        if (userPassWord != null) {
            stmt.bindString(9, userPassWord);
        }
 
        String isSafePw = entity.getIsSafePw();
        if (isSafePw != null) {
            stmt.bindString(10, isSafePw);
        }
 
        String bankCardGUID = entity.getBankCardGUID();
        if (bankCardGUID != null) {
            stmt.bindString(11, bankCardGUID);
        }
 
        String recommendRealName = entity.getRecommendRealName();
        if (recommendRealName != null) {
            stmt.bindString(12, recommendRealName);
        }
 
        String recommendMobileNum = entity.getRecommendMobileNum();
        if (recommendMobileNum != null) {
            stmt.bindString(13, recommendMobileNum);
        }
        // userSex, ordinal 13, binds at index 14; the same plus-one rule holds for each later int
        // field.
        stmt.bindLong(14, entity.getUserSex());
 
        String userRealName = entity.getUserRealName();
        if (userRealName != null) {
            stmt.bindString(15, userRealName);
        }
        // isVerifyIDCard, customerStaus and isMerchant are consecutive int fields at indexes 16,
        // 17 and 18, each bound unconditionally.
        stmt.bindLong(16, entity.getIsVerifyIDCard());
        stmt.bindLong(17, entity.getCustomerStaus());
        stmt.bindLong(18, entity.getIsMerchant());
 
        String receiverName = entity.getReceiverName();
        if (receiverName != null) {
            stmt.bindString(19, receiverName);
        }
 
        String receiveMobileNum = entity.getReceiveMobileNum();
        if (receiveMobileNum != null) {
            stmt.bindString(20, receiveMobileNum);
        }
 
        String receiveAddress = entity.getReceiveAddress();
        if (receiveAddress != null) {
            stmt.bindString(21, receiveAddress);
        }
        stmt.bindLong(22, entity.getUserLevel());
 
        String headIconPath = entity.getHeadIconPath();
        if (headIconPath != null) {
            stmt.bindString(23, headIconPath);
        }
        stmt.bindLong(24, entity.getParterLevel());
 
        String openId = entity.getOpenId();
        if (openId != null) {
            stmt.bindString(25, openId);
        }
        // openIdType, ordinal 25, binds at index 26, between the nullable openId and QQOpenID.
        stmt.bindLong(26, entity.getOpenIdType());
 
        String QQOpenID = entity.getQQOpenID();
        if (QQOpenID != null) {
            stmt.bindString(27, QQOpenID);
        }
 
        String WXOpenID = entity.getWXOpenID();
        if (WXOpenID != null) {
            // WXOpenID, ordinal 27, takes index 28, the last of the 28 columns.
            stmt.bindString(28, WXOpenID);
        }
    }

    /** Binds the entity's columns to a library statement. */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Same bindings as the SQLiteStatement version above, for statements wrapped by greenDAO's
        // Database layer. Both versions must change together, or the two paths would write
        // different values into the same columns.
        stmt.clearBindings();
 
        String userGUID = entity.getUserGUID();
        if (userGUID != null) {
            stmt.bindString(1, userGUID);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String mobileNum = entity.getMobileNum();
        if (mobileNum != null) {
            stmt.bindString(3, mobileNum);
        }
 
        String idCard = entity.getIdCard();
        if (idCard != null) {
            stmt.bindString(4, idCard);
        }
 
        String brithDay = entity.getBrithDay();
        if (brithDay != null) {
            stmt.bindString(5, brithDay);
        }
 
        String userAddress = entity.getUserAddress();
        if (userAddress != null) {
            stmt.bindString(6, userAddress);
        }
        // As in the other binder, the primitives integral and balance are bound even when they are
        // zero.
        stmt.bindLong(7, entity.getIntegral());
        stmt.bindDouble(8, entity.getBalance());
 
        String userPassWord = entity.getUserPassWord();
        if (userPassWord != null) {
            stmt.bindString(9, userPassWord);
        }
 
        String isSafePw = entity.getIsSafePw();
        if (isSafePw != null) {
            stmt.bindString(10, isSafePw);
        }
 
        String bankCardGUID = entity.getBankCardGUID();
        if (bankCardGUID != null) {
            stmt.bindString(11, bankCardGUID);
        }
 
        String recommendRealName = entity.getRecommendRealName();
        if (recommendRealName != null) {
            stmt.bindString(12, recommendRealName);
        }
 
        String recommendMobileNum = entity.getRecommendMobileNum();
        if (recommendMobileNum != null) {
            stmt.bindString(13, recommendMobileNum);
        }
        stmt.bindLong(14, entity.getUserSex());
 
        String userRealName = entity.getUserRealName();
        if (userRealName != null) {
            stmt.bindString(15, userRealName);
        }
        stmt.bindLong(16, entity.getIsVerifyIDCard());
        stmt.bindLong(17, entity.getCustomerStaus());
        stmt.bindLong(18, entity.getIsMerchant());
 
        String receiverName = entity.getReceiverName();
        if (receiverName != null) {
            stmt.bindString(19, receiverName);
        }
 
        String receiveMobileNum = entity.getReceiveMobileNum();
        if (receiveMobileNum != null) {
            stmt.bindString(20, receiveMobileNum);
        }
 
        String receiveAddress = entity.getReceiveAddress();
        if (receiveAddress != null) {
            stmt.bindString(21, receiveAddress);
        }
        stmt.bindLong(22, entity.getUserLevel());
 
        String headIconPath = entity.getHeadIconPath();
        if (headIconPath != null) {
            stmt.bindString(23, headIconPath);
        }
        stmt.bindLong(24, entity.getParterLevel());
 
        String openId = entity.getOpenId();
        if (openId != null) {
            stmt.bindString(25, openId);
        }
        stmt.bindLong(26, entity.getOpenIdType());
 
        String QQOpenID = entity.getQQOpenID();
        if (QQOpenID != null) {
            stmt.bindString(27, QQOpenID);
        }
 
        String WXOpenID = entity.getWXOpenID();
        if (WXOpenID != null) {
            // Index 28 ends the list. A new column needs a matching bind here, in the other
            // binder, in both readers and in the CREATE statement.
            stmt.bindString(28, WXOpenID);
        }
    }

    /** Reads the primary key from the cursor at the given column offset. */
    public String readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor row. For a plain query it is 0.
        // If the cursor lists another table's 5 columns first, it is 5, which puts the key at
        // column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** Builds a new entity from the cursor starting at the given column offset. */
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the UserInfo constructor's order, which must match the ordinals. Each
        // TEXT column is checked with isNull so SQL NULL becomes a Java null. The INTEGER and REAL
        // columns are read directly, since the schema forbids NULL in them.
        UserInfo entity = new UserInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userGUID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mobileNum
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // idCard
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // brithDay
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userAddress
            cursor.getInt(offset + 6), // integral
            cursor.getDouble(offset + 7), // balance
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userPassWord
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // isSafePw
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // bankCardGUID
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // recommendRealName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // recommendMobileNum
            cursor.getInt(offset + 13), // userSex
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // userRealName
            cursor.getInt(offset + 15), // isVerifyIDCard
            cursor.getInt(offset + 16), // customerStaus
            cursor.getInt(offset + 17), // isMerchant
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // receiverName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // receiveMobileNum
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // receiveAddress
            cursor.getInt(offset + 21), // userLevel
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // headIconPath
            cursor.getInt(offset + 23), // parterLevel
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // openId
            cursor.getInt(offset + 25), // openIdType
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // QQOpenID
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27) // WXOpenID
        );
        return entity;
    }

    /** Fills an existing entity from the cursor, in the same column order. */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Overwrites every field, the key included, so the existing object keeps its identity but
        // ends up holding exactly the row found at offset.
        entity.setUserGUID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMobileNum(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIdCard(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBrithDay(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // integral and balance are read without an isNull check because their columns are NOT
        // NULL.
        entity.setIntegral(cursor.getInt(offset + 6));
        entity.setBalance(cursor.getDouble(offset + 7));
        entity.setUserPassWord(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsSafePw(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBankCardGUID(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRecommendRealName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRecommendMobileNum(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUserSex(cursor.getInt(offset + 13));
        entity.setUserRealName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsVerifyIDCard(cursor.getInt(offset + 15));
        entity.setCustomerStaus(cursor.getInt(offset + 16));
        entity.setIsMerchant(cursor.getInt(offset + 17));
        entity.setReceiverName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setReceiveMobileNum(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setReceiveAddress(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUserLevel(cursor.getInt(offset + 21));
        entity.setHeadIconPath(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setParterLevel(cursor.getInt(offset + 23));
        entity.setOpenId(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setOpenIdType(cursor.getInt(offset + 25));
        entity.setQQOpenID(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setWXOpenID(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
    }
    
    /** The key is the entity's GUID, not the row id. */
    @Override
    protected final String updateKeyAfterInsert(UserInfo entity, long rowId) {
        // rowId is ignored because the key is the GUID already set on the entity. Callers must
        // fill userGUID before inserting, and the returned value is the key the identity scope
        // stores the entity under.
        return entity.getUserGUID();
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public String getKey(UserInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getUserGUID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // Unlike getKey, this reads the GUID directly, so the entity must be non-null. An entity
        // with a null GUID counts as having no key.
        return entity.getUserGUID() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Always true, so the base class treats UserInfo objects as mutable.
        return true;
    }
    
}
