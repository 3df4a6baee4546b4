/*
 * No payload; receiving this type is itself the notice.
 */
package com.privovo.reading.event;

public class InvoiceUpdateEvent {
    public InvoiceUpdateEvent() {
    }
}
