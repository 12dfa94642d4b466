/*
 * Stand-in for the link_builder fork whose click listener takes link metadata (the served
 * link_builder 2.0.5 has neither): what a tapped link carries besides its text.
 */
package com.klinker.android.link_builder;

public class LinkMetadata {

    private final Link mLink;

    public LinkMetadata(Link link) {
        mLink = link;
    }

    public Link getLink() {
        return mLink;
    }
}
