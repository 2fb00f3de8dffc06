/*
 * Maps ConsultationModel objects to rows of the CONSULTATION_MODEL table. Properties fixes each
 * field's ordinal and column. createTable lays the columns out in that order, bindValues writes
 * into statement slot ordinal plus one, and readEntity reads cursor column offset plus ordinal, so
 * all three must change together. _id is the Long key: a null id lets SQLite assign one on insert,
 * and updateKeyAfterInsert copies it back.
 */
package cn.taltelor.haoyi.doctor.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.taltelor.haoyi.doctor.model.im.ConsultationModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "CONSULTATION_MODEL", in the form the greenDAO 3.3.0 generator writes. */
public class ConsultationModelDao extends AbstractDao<ConsultationModel, Long> {

    public static final String TABLENAME = "CONSULTATION_MODEL";

    /** Properties of entity ConsultationModel; can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * The first number is the column's position, true marks the primary key, and the last
         * string is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "MSG_ID");
        public final static Property InquiryRecId = new Property(2, String.class, "inquiryRecId", false, "INQUIRY_REC_ID");
        public final static Property GroupId = new Property(3, String.class, "groupId", false, "GROUP_ID");
        public final static Property StaffId = new Property(4, String.class, "staffId", false, "STAFF_ID");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property Status = new Property(7, int.class, "status", false, "STATUS");
        public final static Property SendStatus = new Property(8, int.class, "sendStatus", false, "SEND_STATUS");
        public final static Property Timestamp = new Property(9, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property IsRead = new Property(10, boolean.class, "isRead", false, "IS_READ");
    }

    public ConsultationModelDao(DaoConfig config) {
        super(config);
    }

    public ConsultationModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields get NOT NULL columns because they cannot hold null, while object fields
        // may be NULL. The boolean is stored as INTEGER 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"CONSULTATION_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_ID\" TEXT," + // 1: msgId
                "\"INQUIRY_REC_ID\" TEXT," + // 2: inquiryRecId
                "\"GROUP_ID\" TEXT," + // 3: groupId
                "\"STAFF_ID\" TEXT," + // 4: staffId
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"CONTENT\" TEXT," + // 6: content
                "\"STATUS\" INTEGER NOT NULL ," + // 7: status
                "\"SEND_STATUS\" INTEGER NOT NULL ," + // 8: sendStatus
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 9: timestamp
                "\"IS_READ\" INTEGER NOT NULL );"); // 10: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONSULTATION_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConsultationModel entity) {
        // The statement is reused between entities, and a null field is skipped rather than bound.
        // Clearing first makes that slot NULL instead of the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so the AUTOINCREMENT column picks the next key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
        String inquiryRecId = entity.getInquiryRecId();
        if (inquiryRecId != null) {
            stmt.bindString(3, inquiryRecId);
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(4, groupId);
        }
        String staffId = entity.getStaffId();
        if (staffId != null) {
            stmt.bindString(5, staffId);
        }
        // Slots are one-based, so type, ordinal 5, goes to slot 6.
        stmt.bindLong(6, entity.getType());
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getStatus());
        stmt.bindLong(9, entity.getSendStatus());
        stmt.bindLong(10, entity.getTimestamp());
        // true is written as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(11, entity.getIsRead() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConsultationModel entity) {
        // Wraps the platform statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the entity start at any column of a joined cursor. A NULL key column gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ConsultationModel readEntity(Cursor cursor, int offset) {
        ConsultationModel entity = new ConsultationModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ConsultationModel entity, int offset) {
        // Each column is read at offset plus its ordinal; with offset 3, staffId comes from cursor
        // column 7. Object columns check isNull first because getLong and getString cannot report
        // SQL NULL. Primitive columns are NOT NULL and are read directly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInquiryRecId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStaffId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.getInt(offset + 7));
        entity.setSendStatus(cursor.getInt(offset + 8));
        entity.setTimestamp(cursor.getLong(offset + 9));
        entity.setIsRead(cursor.getShort(offset + 10) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ConsultationModel entity, long rowId) {
        // Copies the new row id into the entity, so a later update or delete of the same object
        // finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ConsultationModel entity) {
        // A null entity gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ConsultationModel entity) {
        // An entity with no id yet is treated as not stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
