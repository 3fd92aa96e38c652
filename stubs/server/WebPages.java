package server;

import java.util.Map;

/**
 * Part of the stand-in for the app's own backend (see AppServer): the H5 pages that the in-app
 * browser opens (the H5 host's p1.html VIP pay page, order.html, about.html, the privilege pages
 * p0-p4), served as plain pages with a title that names each.
 */
public class WebPages {

    void addTo(Map<String, String> pages) {
        put(pages, "p1.html", "VIP membership");
        put(pages, "order.html", "My orders");
        put(pages, "about.html", "About");
        put(pages, "p0.html", "VIP privileges");
        put(pages, "p2.html", "VIP privileges");
        put(pages, "p4.html", "VIP privileges");
        for (int i = 0; i <= 7; i++) {
            put(pages, "p3-" + i + ".html", "VIP privilege " + (i + 1));
        }
    }

    private static void put(Map<String, String> pages, String name, String title) {
        pages.put(name, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1></body></html>");
    }
}
