/*
 * Holds one list entry as JSON data: thirteen string fields and one Boolean flag. @SerializedName
 * binds each field to its JSON key so Gson can map them, and each field is reached through a plain
 * getter and setter that add no checks. MainDataModel carries these entries in its giss_list, and
 * ModsFragment hands a list of them to AdapterMods.
 */
package utk.ktkkuu.rsmqqmap.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GissList {
    @Expose
    @SerializedName("giss")
    private String giss;
    @Expose
    @SerializedName("gissi1")
    private String gissi1;
    @Expose
    @SerializedName("giss_moka")
    private String gissMoka;
    @Expose
    @SerializedName("giss_celo")
    private String gissCelo;
    @Expose
    @SerializedName("gissf2")
    private String gissf2;
    @Expose
    @SerializedName("giss_rima")
    private String gissRima;
    @Expose
    @SerializedName("giss_wog")
    private String gissWog;
    @Expose
    @SerializedName("gisst3")
    private String gisst3;
    @Expose
    @SerializedName("giss_lupa")
    private String gissLupa;
    @Expose
    @SerializedName("giss_giss")
    private String gissGiss;
    @Expose
    @SerializedName("gissd4")
    private String gissd4;
    @Expose
    @SerializedName("giss_zim_zim")
    private String gissZimZim;
    @Expose
    @SerializedName("giss_grand")
    private String gissGrand;

    /**
     * A boxed Boolean rather than boolean, so an absent favorit key stays null instead of false.
     * Callers that unbox getFavorit into a boolean must check for null first.
     */
    @Expose
    @SerializedName("favorit")
    private Boolean favorit;


    public String getGiss() {
        return giss;
    }

    public void setGiss(String giss) {
        this.giss = giss;
    }

    public String getGissi1() {
        return gissi1;
    }

    public void setGissi1(String gissi1) {
        this.gissi1 = gissi1;
    }

    public String getGissMoka() {
        return gissMoka;
    }

    public void setGissMoka(String gissMoka) {
        this.gissMoka = gissMoka;
    }

    public String getGissCelo() {
        return gissCelo;
    }

    public void setGissCelo(String gissCelo) {
        this.gissCelo = gissCelo;
    }

    public String getGissf2() {
        return gissf2;
    }

    public void setGissf2(String gissf2) {
        this.gissf2 = gissf2;
    }

    public String getGissRima() {
        return gissRima;
    }

    public void setGissRima(String gissRima) {
        this.gissRima = gissRima;
    }

    public String getGissWog() {
        return gissWog;
    }

    public void setGissWog(String gissWog) {
        this.gissWog = gissWog;
    }

    public String getGisst3() {
        return gisst3;
    }

    public void setGisst3(String gisst3) {
        this.gisst3 = gisst3;
    }

    public String getGissLupa() {
        return gissLupa;
    }

    public void setGissLupa(String gissLupa) {
        this.gissLupa = gissLupa;
    }

    public String getGissGiss() {
        return gissGiss;
    }

    public void setGissGiss(String gissGiss) {
        this.gissGiss = gissGiss;
    }

    public String getGissd4() {
        return gissd4;
    }

    public void setGissd4(String gissd4) {
        this.gissd4 = gissd4;
    }

    public String getGissZimZim() {
        return gissZimZim;
    }

    public void setGissZimZim(String gissZimZim) {
        this.gissZimZim = gissZimZim;
    }

    public String getGissGrand() {
        return gissGrand;
    }

    public void setGissGrand(String gissGrand) {
        this.gissGrand = gissGrand;
    }

    public Boolean getFavorit() {
        return favorit;
    }

    public void setFavorit(Boolean favorit) {
        this.favorit = favorit;
    }
}
