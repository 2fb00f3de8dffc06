/*
 * Holds a two-level payload: the outer object carries an entity, and the nested entity class
 * carries the sender string.
 */
package cn.taltelor.haoyi.doctor.model.message;

/** Payload of a vendor push notification. */
public class XiaoMiMessageBean {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Static, so it can be created without an outer instance, as a reflective JSON mapper needs.
     */
    public static class EntityBean {
        private String sender;

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }
    }
}
