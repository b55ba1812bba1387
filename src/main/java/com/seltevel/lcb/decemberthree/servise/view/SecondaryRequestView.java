/*
 * Declares nothing of its own; implementers supply only RequestView's two callbacks.
 */
package com.seltevel.lcb.decemberthree.servise.view;

public interface SecondaryRequestView extends RequestView {

}
