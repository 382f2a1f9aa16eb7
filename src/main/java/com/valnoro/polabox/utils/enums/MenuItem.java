/*
 * Lists the account menu entries, each able to open itself on an AccountMenu, and resolves an
 * incoming deep-link string to the matching entry.
 */
package com.valnoro.polabox.utils.enums;

import android.content.Context;

import com.lanbedor.api.v2.stateful.Session;
import com.valnoro.polabox.home.account.menu.AccountMenu;

public enum MenuItem {

    /**
     * Orders and sponsoring open only for a logged-in session; otherwise the call does nothing.
     */
    MY_ORDERS("orders") {
        @Override
        public void openAccountItem(final AccountMenu accountMenu, Context context) {
            if (Session.instance.isLoggedIn())
                accountMenu.showOrders();
        }
    },
    SPONSORING("sponsoring") {
        @Override
        public void openAccountItem(final AccountMenu accountMenu, Context context) {
            if (Session.instance.isLoggedIn())
                accountMenu.showSponsoring();
        }
    },
    CONTACT("contact") {
        @Override
        public void openAccountItem(final AccountMenu accountMenu, Context context) {
            accountMenu.showContact(context);
        }
    },
    /**
     * With a null deep link, fromLink never returns LOGIN, so it is reached only by direct
     * reference.
     */
    LOGIN(null) {
        @Override
        public void openAccountItem(AccountMenu accountMenu, Context context) {

            accountMenu.showLogin();
        }
    };


    private final String deepLink;

    /**
     * Compares lower-cased strings, so "Orders" and "ORDERS" both give MY_ORDERS, and returns null
     * when nothing matches; link must be non-null, since it is lower-cased as soon as an entry
     * with a link is checked.
     */
    public static MenuItem fromLink(String link) {
        for (MenuItem menuItem : MenuItem.values()) {
            if (menuItem.deepLink != null && link.toLowerCase().equals(menuItem.deepLink.toLowerCase())) {
                return menuItem;
            }
        }
        return null;
    }

    MenuItem(String deepLink) {
        this.deepLink = deepLink;
    }

    public abstract void openAccountItem(final AccountMenu accountMenu, Context context);
}
