/*
 * Holds one string of URL parameters, with a plain getter and setter.
 */
package cn.com.dw.ecardsdk.entity;

public class ECardSign {

    private String urlparams;

    public String getUrlparams() {
        return urlparams;
    }

    public void setUrlparams(String urlparams) {
        this.urlparams = urlparams;
    }
}
