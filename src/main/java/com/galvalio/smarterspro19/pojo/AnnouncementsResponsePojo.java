/*
 * Declares a type with no fields or methods, so its instances carry no data.
 */
package com.galvalio.smarterspro19.pojo;

public class AnnouncementsResponsePojo {
}
