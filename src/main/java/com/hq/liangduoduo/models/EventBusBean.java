package com.hq.liangduoduo.models;

/**
 * EventBus events (home page refresh, map name, supply lists).
 */
public class EventBusBean {

    /** Home page pulled: refresh = true reloads the lists from page 1, false loads their next page. */
    public static class RefreshHomePage {
        private final boolean refresh;

        public RefreshHomePage(boolean refresh) {
            this.refresh = refresh;
        }

        public boolean isRefresh() {
            return refresh;
        }
    }

    /** The located place's name to show on the home page. */
    public static class SetMapName {
        private final String name;

        public SetMapName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /** An own article changed (opened, closed, deleted, published): the "my" lists reload. */
    public static class refreshSupplyList {
    }
}
