package com.renrovik.didiaao.fengfpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** The payment signature is HMAC-MD5 and changes with every parameter and with the key. */
public class FengfMd5Test {
	@Test
	public void signatureDependsOnParametersAndKey() {
		assertEquals("750c783e6ab0b503eaa86e310a5db738", FengfMd5.hmacSign("what do ya want for nothing?", "Jefe"));
		String sign = FengfMd5.hmacSign("PFT0001R1M0000001100", "edingtou-merchant-key");
		assertNotEquals(sign, FengfMd5.hmacSign("PFT0001R1M0000001101", "edingtou-merchant-key"));
		assertNotEquals(sign, FengfMd5.hmacSign("PFT0001R1M0000001100", "other-key"));
	}
}
