/*
 * Adds no members, so it carries exactly what Question carries.
 */
package com.privovo.reading.bean;

public class SearchQuestion extends Question {

}
