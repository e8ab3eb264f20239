/*
 * Keeps one shared list of the current user's privilege strings and answers whether a given string
 * is in it. updatePrivilege swaps the whole list, so every check returns false until the first
 * update.
 */
package com.ixnevex.matrixnum.config;

import java.util.ArrayList;
import java.util.List;

public class ManuscriptPrivileges {
    public static final String DELETE = "privilege/delete";
    public static final String EDIT = "privilege/edit";
    public static final String REVIEW_PASS = "privilege/review_pass";
    public static final String REVIEW_REFUSE = "privilege/review_refuse";
    public static final String PUBLISH = "privilege/publish";
    public static final String REVIEW_UP = "privilege/review_up";
    public static final String REVIEW_DOWN = "privilege/review_down";
    /**
     * Cleared and refilled by updatePrivilege; passing null there throws after the clear has run,
     * which leaves the list empty.
     */
    private List<String> mUserPrivilegeList = new ArrayList<>();

    private ManuscriptPrivileges() {

    }

    public static ManuscriptPrivileges getInstance() {
        return ManuscriptPrivileges.SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * yields a single instance even across threads.
     */
    private static class SingletonHolder {
        private static final ManuscriptPrivileges INSTANCE = new ManuscriptPrivileges();
    }

    public void updatePrivilege(List<String> privileges) {
        mUserPrivilegeList.clear();
        mUserPrivilegeList.addAll(privileges);
    }

    public boolean hasPermission(String permission) {
        // Exact, case-sensitive match by equals, so a null argument finds nothing and returns
        // false.
        for (String userPermission : mUserPrivilegeList) {
            if (userPermission.equals(permission)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasNoPermission(String permission) {
        return !hasPermission(permission);
    }
}
