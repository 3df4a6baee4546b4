/*
 * No fields: posting an instance is the whole message, matched by type.
 */
package com.privovo.reading.event;

public class CertificateConfirmEvent {
    public CertificateConfirmEvent() {
    }
}
