/*
 * Adds nothing to RequestView; implementers provide only its two request callbacks.
 */
package com.seltevel.lcb.decemberthree.servise.view;

public interface BaseRequestView extends RequestView {
}
