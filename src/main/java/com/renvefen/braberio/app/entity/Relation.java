package com.renvefen.braberio.app.entity;

/**
 * Answer to following or unfollowing a member.
 */
public class Relation {
}
