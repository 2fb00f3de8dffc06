/*
 * Gson model of one evaluation tool: an id, a type code, a name, a description and a page path.
 * The values are stored and returned exactly as parsed.
 */
package cn.taltelor.haoyi.doctor.modules.bean;

import com.google.gson.annotations.SerializedName;

public class EvalToolInfo {

    @SerializedName("id")
    private String id;
    /**
     * This is the same type-code key used by EvalRecordItem; this class itself does not compare
     * the two.
     */
    @SerializedName("evaluatingType")
    private String evaluatingType;
    @SerializedName("toolName")
    private String toolName;
    @SerializedName("toolDesc")
    private String toolDesc;
    /**
     * The path is stored as text with no validation or joining to a base address.
     */
    @SerializedName("h5Path")
    private String h5Path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEvaluatingType() {
        return evaluatingType;
    }

    public void setEvaluatingType(String evaluatingType) {
        this.evaluatingType = evaluatingType;
    }

    public String getToolName() {
        return toolName;
    }

    public void setToolName(String toolName) {
        this.toolName = toolName;
    }

    public String getToolDesc() {
        return toolDesc;
    }

    public void setToolDesc(String toolDesc) {
        this.toolDesc = toolDesc;
    }

    public String getH5Path() {
        return h5Path;
    }

    public void setH5Path(String h5Path) {
        this.h5Path = h5Path;
    }
}
