package com.prinolix.qrcode.hunan.xiangxi.nfc;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import card.standin.CardSimulator;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * IsoDep for tests: an IsoDep got from a tag made by {@link #tagIntent} forwards every APDU to that
 * tag's {@link CardSimulator}. Use with @Config(shadows = ShadowCardIsoDep.class).
 */
@Implements(IsoDep.class)
public class ShadowCardIsoDep extends ShadowIsoDep {
    private static final Map<String, CardSimulator> CARDS = new ConcurrentHashMap<>();

    @RealObject
    private IsoDep realIsoDep;

    /** The intent a tapped card brings: an IsoDep tag with the card's uid under EXTRA_TAG. */
    public static Intent tagIntent(CardSimulator card) {
        CARDS.put(CardSimulator.hex(card.uid), card);
        Tag tag = Tag.createMockTag(card.uid, new int[]{TagTechnology.ISO_DEP}, new Bundle[]{new Bundle()}, 0L);
        return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    @Implementation
    protected void __constructor__(Tag tag) {
        Shadow.invokeConstructor(IsoDep.class, realIsoDep, ClassParameter.from(Tag.class, tag));
    }

    @Implementation
    protected byte[] transceive(byte[] data) throws IOException {
        CardSimulator card = CARDS.get(CardSimulator.hex(realIsoDep.getTag().getId()));
        if (card == null) {
            throw new IOException("Tag was lost.");
        }
        return card.transceive(data);
    }
}
