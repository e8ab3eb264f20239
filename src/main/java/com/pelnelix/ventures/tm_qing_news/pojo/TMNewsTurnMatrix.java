/*
 * Empty class with no fields or methods.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

public class TMNewsTurnMatrix {
}
