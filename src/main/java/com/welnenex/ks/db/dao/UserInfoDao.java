package com.welnenex.ks.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welnenex.ks.bean.UserInfo;

import org.a.a.a.c_2;
import org.a.a.g;

/**
 * DAO for table "USER_INFO".
 */
public class UserInfoDao extends org.a.a.a_2<UserInfo, String> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Column properties of entity UserInfo.
     */
    public static class Properties {
        public final static g userGuid = new g(0, String.class, "userGUID", true, "USER_GUID");
        public final static g userName = new g(1, String.class, "userName", false, "USER_NAME");
        public final static g mobileNum = new g(2, String.class, "mobileNum", false, "MOBILE_NUM");
        public final static g idCard = new g(3, String.class, "idCard", false, "ID_CARD");
        public final static g brithDay = new g(4, String.class, "brithDay", false, "BRITH_DAY");
        public final static g userAddress = new g(5, String.class, "userAddress", false, "USER_ADDRESS");
        public final static g integral = new g(6, int.class, "integral", false, "INTEGRAL");
        public final static g balance = new g(7, double.class, "balance", false, "BALANCE");
        public final static g userPassWord = new g(8, String.class, "userPassWord", false, "USER_PASS_WORD");
        public final static g isSafePw = new g(9, String.class, "isSafePw", false, "IS_SAFE_PW");
        public final static g bankCardGuid = new g(10, String.class, "bankCardGUID", false, "BANK_CARD_GUID");
        public final static g recommendRealName = new g(11, String.class, "recommendRealName", false, "RECOMMEND_REAL_NAME");
        public final static g recommendMobileNum = new g(12, String.class, "recommendMobileNum", false, "RECOMMEND_MOBILE_NUM");
        public final static g userSex = new g(13, int.class, "userSex", false, "USER_SEX");
        public final static g userRealName = new g(14, String.class, "userRealName", false, "USER_REAL_NAME");
        public final static g isVerifyIdCard = new g(15, int.class, "isVerifyIDCard", false, "IS_VERIFY_IDCARD");
        public final static g customerStatus = new g(16, int.class, "customerStaus", false, "CUSTOMER_STAUS");
        public final static g isMerchant = new g(17, int.class, "isMerchant", false, "IS_MERCHANT");
        public final static g receiverName = new g(18, String.class, "receiverName", false, "RECEIVER_NAME");
        public final static g receiveMobileNum = new g(19, String.class, "receiveMobileNum", false, "RECEIVE_MOBILE_NUM");
        public final static g receiveAddress = new g(20, String.class, "receiveAddress", false, "RECEIVE_ADDRESS");
        public final static g userLevel = new g(21, int.class, "userLevel", false, "USER_LEVEL");
        public final static g headIconPath = new g(22, String.class, "headIconPath", false, "HEAD_ICON_PATH");
        public final static g parterLevel = new g(23, int.class, "parterLevel", false, "PARTER_LEVEL");
        public final static g openId = new g(24, String.class, "openId", false, "OPEN_ID");
        public final static g openIdType = new g(25, int.class, "openIdType", false, "OPEN_ID_TYPE");
        public final static g qqOpenId = new g(26, String.class, "QQOpenID", false, "QQOPEN_ID");
        public final static g wxOpenId = new g(27, String.class, "WXOpenID", false, "WXOPEN_ID");
    }


    public UserInfoDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.a.a.a.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.a("CREATE TABLE " + constraint + "\"USER_INFO\" (" +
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
    public static void dropTable(org.a.a.a.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.a(sql);
    }

    /** Binds the entity's columns to a platform statement. */
    @Override
    protected final void a(SQLiteStatement stmt, UserInfo entity) {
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
            stmt.bindString(28, WXOpenID);
        }
    }

    /** Binds the entity's columns to a library statement. */
    @Override
    protected final void a(c_2 stmt, UserInfo entity) {
        stmt.c();
 
        String userGUID = entity.getUserGUID();
        if (userGUID != null) {
            stmt.a(1, userGUID);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.a(2, userName);
        }
 
        String mobileNum = entity.getMobileNum();
        if (mobileNum != null) {
            stmt.a(3, mobileNum);
        }
 
        String idCard = entity.getIdCard();
        if (idCard != null) {
            stmt.a(4, idCard);
        }
 
        String brithDay = entity.getBrithDay();
        if (brithDay != null) {
            stmt.a(5, brithDay);
        }
 
        String userAddress = entity.getUserAddress();
        if (userAddress != null) {
            stmt.a(6, userAddress);
        }
        stmt.a(7, entity.getIntegral());
        stmt.a(8, entity.getBalance());
 
        String userPassWord = entity.getUserPassWord();
        if (userPassWord != null) {
            stmt.a(9, userPassWord);
        }
 
        String isSafePw = entity.getIsSafePw();
        if (isSafePw != null) {
            stmt.a(10, isSafePw);
        }
 
        String bankCardGUID = entity.getBankCardGUID();
        if (bankCardGUID != null) {
            stmt.a(11, bankCardGUID);
        }
 
        String recommendRealName = entity.getRecommendRealName();
        if (recommendRealName != null) {
            stmt.a(12, recommendRealName);
        }
 
        String recommendMobileNum = entity.getRecommendMobileNum();
        if (recommendMobileNum != null) {
            stmt.a(13, recommendMobileNum);
        }
        stmt.a(14, entity.getUserSex());
 
        String userRealName = entity.getUserRealName();
        if (userRealName != null) {
            stmt.a(15, userRealName);
        }
        stmt.a(16, entity.getIsVerifyIDCard());
        stmt.a(17, entity.getCustomerStaus());
        stmt.a(18, entity.getIsMerchant());
 
        String receiverName = entity.getReceiverName();
        if (receiverName != null) {
            stmt.a(19, receiverName);
        }
 
        String receiveMobileNum = entity.getReceiveMobileNum();
        if (receiveMobileNum != null) {
            stmt.a(20, receiveMobileNum);
        }
 
        String receiveAddress = entity.getReceiveAddress();
        if (receiveAddress != null) {
            stmt.a(21, receiveAddress);
        }
        stmt.a(22, entity.getUserLevel());
 
        String headIconPath = entity.getHeadIconPath();
        if (headIconPath != null) {
            stmt.a(23, headIconPath);
        }
        stmt.a(24, entity.getParterLevel());
 
        String openId = entity.getOpenId();
        if (openId != null) {
            stmt.a(25, openId);
        }
        stmt.a(26, entity.getOpenIdType());
 
        String QQOpenID = entity.getQQOpenID();
        if (QQOpenID != null) {
            stmt.a(27, QQOpenID);
        }
 
        String WXOpenID = entity.getWXOpenID();
        if (WXOpenID != null) {
            stmt.a(28, WXOpenID);
        }
    }

    /** Reads the primary key from the cursor at the given column offset. */
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public String c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    /** Builds a new entity from the cursor starting at the given column offset. */
    public UserInfo readEntity(Cursor cursor, int offset) {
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

    @Override
    public UserInfo d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }
    
    /** The key is the entity's GUID, not the row id. */
    @Override
    protected final String a(UserInfo entity, long rowId) {
        return entity.getUserGUID();
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public String a(UserInfo entity) {
        if(entity != null) {
            return entity.getUserGUID();
        } else {
            return null;
        }
    }

    @Override    
    protected final boolean a() {
        return true;
    }
    
}
