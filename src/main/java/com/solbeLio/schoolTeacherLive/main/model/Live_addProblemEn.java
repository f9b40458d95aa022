/*
 * Empty Serializable type; it declares no fields, so any response mapped to it keeps no data.
 */
package com.solbeLio.schoolTeacherLive.main.model;

import java.io.Serializable;

public class Live_addProblemEn implements Serializable {
}
