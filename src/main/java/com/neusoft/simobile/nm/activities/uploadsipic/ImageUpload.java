/*
 * Request body for the photo upload: aae135 carries the user's idno and base64 the encoded image.
 */
package com.neusoft.simobile.nm.activities.uploadsipic;

public class ImageUpload {
    private String aae135;
    private String base64;

    public String getAae135() {
        return aae135;
    }

    public void setAae135(String aae135) {
        this.aae135 = aae135;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }
}
