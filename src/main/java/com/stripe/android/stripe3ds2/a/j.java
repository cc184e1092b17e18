package com.stripe.android.stripe3ds2.a;

import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWECryptoParts;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.KeyLengthException;
import com.nimbusds.jose.crypto.DirectEncrypter;
import com.nimbusds.jose.crypto.impl.AAD;
import com.nimbusds.jose.crypto.impl.AESCBC;
import com.nimbusds.jose.crypto.impl.AESGCM;
import com.nimbusds.jose.crypto.impl.AlgorithmSupportMessage;
import com.nimbusds.jose.crypto.impl.AuthenticatedCipherText;
import com.nimbusds.jose.crypto.impl.DeflateHelper;
import com.nimbusds.jose.util.Base64URL;
import com.nimbusds.jose.util.ByteUtils;
import com.nimbusds.jose.util.Container;

import java.security.Provider;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

/**
 * A {@link DirectEncrypter} for AES keys whose initialization vector is not random:
 * it is all zero bytes except the last one, which is set to the given fill byte.
 * A128GCM encryption uses the given {@link Provider}.
 */
final class j extends DirectEncrypter {

    private final byte fillByte;
    private final Provider provider;

    j(
            final byte[] cek,
            final byte fillByte,
            Provider provider) throws KeyLengthException {
        super(new SecretKeySpec(cek, "AES"));
        this.fillByte = fillByte;
        this.provider = provider;
    }

    @Override
    public final JWECryptoParts encrypt(final JWEHeader header, final byte[] clearText)
            throws JOSEException {

        // Check algorithm
        final JWEAlgorithm alg = header.getAlgorithm();

        if (!alg.equals(JWEAlgorithm.DIR)) {
            throw new JOSEException("Invalid algorithm " + alg);
        }

        // Check encryption parameters
        final EncryptionMethod enc = header.getEncryptionMethod();

        if (enc.cekBitLength() != ByteUtils.bitLength(getKey().getEncoded())) {
            throw new KeyLengthException(enc.cekBitLength(), enc);
        }

        // Validate required CEK length (the actual length!)
        if (enc.cekBitLength() != ByteUtils.bitLength(getKey().getEncoded())) {
            throw new KeyLengthException("The Content Encryption Key (CEK) length for " + enc +
                    " must be " + enc.cekBitLength() + " bits");
        }

        // Apply compression if instructed for the plain text
        byte[] plainText = DeflateHelper.applyCompression(header, clearText);

        final byte[] aad = AAD.compute(header);

        // Build the JWE IV from the fill byte with the right length
        final byte[] iv;
        final AuthenticatedCipherText authCipherText;

        if (header.getEncryptionMethod().equals(EncryptionMethod.A128CBC_HS256)) {
            // 128-bit IV for AES/CBC
            iv = a.a(128, fillByte);

            authCipherText = AESCBC.encryptAuthenticated(
                    getKey(),
                    iv,
                    plainText,
                    aad,
                    getJCAContext().getContentEncryptionProvider(),
                    getJCAContext().getMACProvider());

        } else if (header.getEncryptionMethod().equals(EncryptionMethod.A128GCM)) {

            // 96-bit IV for AES/GCM
            iv = a.a(96, fillByte);

            final Container<byte[]> ivContext = new Container<>(iv);
            authCipherText = AESGCM.encrypt(
                    getKey(),
                    ivContext,
                    plainText,
                    aad,
                    provider);
        } else {
            throw new JOSEException(AlgorithmSupportMessage.unsupportedEncryptionMethod(
                    header.getEncryptionMethod(),
                    SUPPORTED_ENCRYPTION_METHODS));
        }

        return new JWECryptoParts(
                header,
                null,
                Base64URL.encode(iv),
                Base64URL.encode(authCipherText.getCipherText()),
                Base64URL.encode(authCipherText.getAuthenticationTag()));
    }

    static final class a {
        /**
         * Builds an initialization vector of all zero bytes whose last byte is the fill byte.
         *
         * @param ivBitLength Length of the initialization vector in bits.
         * @param fillByte    Value of the last byte.
         * @return The initialization vector.
         */
        static byte[] a(int ivBitLength, byte fillByte) {
            final int ivLength = ivBitLength / 8;
            byte[] ivBytes = new byte[ivLength];
            Arrays.fill(ivBytes, (byte) 0x00);
            ivBytes[ivLength - 1] = fillByte;
            return ivBytes;
        }
    }
}
