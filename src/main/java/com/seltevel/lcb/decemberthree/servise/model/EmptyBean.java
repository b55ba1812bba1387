/*
 * A class with no fields or methods, so its instances carry no data.
 */
package com.seltevel.lcb.decemberthree.servise.model;

public class EmptyBean {
}
