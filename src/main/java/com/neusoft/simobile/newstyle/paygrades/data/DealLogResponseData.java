/*
 * Serializable class with no fields beyond its serialVersionUID.
 */
package com.neusoft.simobile.newstyle.paygrades.data;

import java.io.Serializable;

public class DealLogResponseData implements Serializable {
        private static final long serialVersionUID = 7794122172480443041L;
}
