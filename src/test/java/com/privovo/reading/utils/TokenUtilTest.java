/*
 * Tests TokenUtil together with CryptoUtil: a signed token must decrypt to its plain text only
 * under the key built from the right secret, and a password encrypted under DOMAIN_TOKEN must
 * decrypt back unchanged.
 */
package com.privovo.reading.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

/**
 * What the server checks: the token decrypts, under the short md5 of the secret, to the login id
 * followed by today's UTC date, and it fits in a header.
 */
public class TokenUtilTest {

    @Test
    public void signedTokenDecryptsToLoginIdAndUtcDate() {
        String token = TokenUtil.signWithHash("13800000000", "secret1");

        // The pattern allows only letters, digits, '_' and '-', so the token can go into a header
        // unescaped; an empty token fails the + quantifier.
        assertTrue(token, token.matches("[A-Za-z0-9_-]+"));
        assertEquals("13800000000" + TokenUtil.formatUtcDate(new Date()),
                CryptoUtil.decrypt(token, TokenUtil.md5Short("secret1")));
        assertNotEquals("13800000000" + TokenUtil.formatUtcDate(new Date()),
                CryptoUtil.decrypt(token, TokenUtil.md5Short("secret2")));
    }

    @Test
    public void passwordSentUnderDomainTokenComesBack() {
        // The non-ASCII characters check that text outside ASCII survives the round trip.
        String sent = CryptoUtil.encrypt("新密码123", TokenUtil.DOMAIN_TOKEN);

        assertEquals("新密码123", CryptoUtil.decrypt(sent, TokenUtil.DOMAIN_TOKEN));
    }
}
