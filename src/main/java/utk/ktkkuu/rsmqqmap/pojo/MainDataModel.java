/*
 * Top-level JSON object: nine string fields plus giss_list, the list of GissList entries. Each
 * field is bound to its key by @SerializedName and @Expose and is reached through a getter and
 * setter. Nothing here validates or derives values; each accessor reads or writes its field
 * directly.
 */
package utk.ktkkuu.rsmqqmap.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainDataModel {

    @Expose
    @SerializedName("giss_zim")
    private String gissZim;
    @Expose
    @SerializedName("giss_class")
    private String gissClass;
    /**
     * Explicitly null, so when giss_list is missing from the JSON, getGissList returns null rather
     * than an empty list; check before iterating.
     */
    @Expose
    @SerializedName("giss_list")
    private List<GissList> gissList = null;
    @Expose
    @SerializedName("giss_ma")
    private String gissMa;
    @Expose
    @SerializedName("giss_w")
    private String gissW;
    @Expose
    @SerializedName("giss_g")
    private String gissG;
    @Expose
    @SerializedName("giss_pa")
    private String gissPa;
    @Expose
    @SerializedName("giss_gi")
    private String gissGi;
    @Expose
    @SerializedName("giss_m")
    private String gissM;
    @Expose
    @SerializedName("giss_lo")
    private String gissLo;

    public String getGissZim() {
        return gissZim;
    }

    public void setGissZim(String gissZim) {
        this.gissZim = gissZim;
    }

    public String getGissClass() {
        return gissClass;
    }

    public void setGissClass(String gissClass) {
        this.gissClass = gissClass;
    }

    public String getGissMa() {
        return gissMa;
    }

    public void setGissMa(String gissMa) {
        this.gissMa = gissMa;
    }

    public String getGissW() {
        return gissW;
    }

    public void setGissW(String gissW) {
        this.gissW = gissW;
    }

    public List<GissList> getGissList() {
        return gissList;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getGissList.
     */
    public void setGissList(List<GissList> gissList) {
        this.gissList = gissList;
    }

    public String getGissG() {
        return gissG;
    }

    public void setGissG(String gissG) {
        this.gissG = gissG;
    }

    public String getGissPa() {
        return gissPa;
    }

    public void setGissPa(String gissPa) {
        this.gissPa = gissPa;
    }

    public String getGissGi() {
        return gissGi;
    }

    public void setGissGi(String gissGi) {
        this.gissGi = gissGi;
    }

    public String getGissM() {
        return gissM;
    }

    public void setGissM(String gissM) {
        this.gissM = gissM;
    }

    public String getGissLo() {
        return gissLo;
    }

    public void setGissLo(String gissLo) {
        this.gissLo = gissLo;
    }
}
