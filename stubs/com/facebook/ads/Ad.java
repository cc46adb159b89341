package com.facebook.ads;

/** Stand-in for the Audience Network ad service (not rebuilt): an ad unit. */
public interface Ad {
}
