/*
 * Relative paths for saving and deleting a card activation.
 */
package com.neusoft.si.net2;

public interface NmUrls {

    String del_activate = "mobile/insu/mb/delCardActivate.action";
    String save_activate = "mobile/insu/mb/saveCardActivate.action";
}
