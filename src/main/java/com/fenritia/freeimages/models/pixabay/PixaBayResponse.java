/*
 * Gson model for a Pixabay search reply, reading the JSON keys total, totalHits and hits into
 * fields exposed through getters and setters.
 */
package com.fenritia.freeimages.models.pixabay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PixaBayResponse {

    @SerializedName("total")
    @Expose
    private int total;
    /**
     * The JSON key totalHits lands in the lowercase field totalhits, which is why the accessors
     * are named getTotalhits and setTotalhits.
     */
    @SerializedName("totalHits")
    @Expose
    private int totalhits;
    /**
     * Gson leaves this list null when the reply has no hits key, so callers must check for null
     * before iterating.
     */
    @SerializedName("hits")
    @Expose
    private List<PixaBayPost> hits;

    public List<PixaBayPost> getHits() {
        return hits;
    }

    public void setHits(List<PixaBayPost> hits) {
        this.hits = hits;
    }

    public int getTotalhits() {
        return totalhits;
    }

    public void setTotalhits(int totalhits) {
        this.totalhits = totalhits;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
