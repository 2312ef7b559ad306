/*
 * Assembles a ConfigMessage that holds a list of CommandResponse entries, a slogan and an update
 * time. Values come from single setters, from copying another message, or from parsing a
 * protobuf-encoded stream. Setters and adders write straight into the one message being built.
 * build() wraps that message's list as unmodifiable, hands the message out and drops it from the
 * builder, so each builder produces one message.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class ConfigBuilder extends Message.Builder {
    private ConfigMessage config;

    private ConfigBuilder() {
    }

    static ConfigBuilder create() {
        ConfigBuilder configBuilder = new ConfigBuilder();
        configBuilder.config = new ConfigMessage();
        return configBuilder;
    }

    public ConfigBuilder addAllMETAMSG(Iterable iterable) {
        // An empty list is swapped for a new ArrayList before adding. This lets adding work even
        // when the current list is an immutable empty one such as Collections.EMPTY_LIST.
        if (this.config.metaMsgs.isEmpty()) {
            this.config.metaMsgs = new ArrayList();
        }
        Message.Builder.addAll(iterable, this.config.metaMsgs);
        return this;
    }

    public ConfigBuilder addMETAMSG(CommandResponse commandResponse) {
        if (commandResponse == null) {
            throw new NullPointerException();
        }
        if (this.config.metaMsgs.isEmpty()) {
            this.config.metaMsgs = new ArrayList();
        }
        this.config.metaMsgs.add(commandResponse);
        return this;
    }

    public ConfigBuilder addMETAMSG(ResultMessageBuilder resultMessageBuilder) {
        if (this.config.metaMsgs.isEmpty()) {
            this.config.metaMsgs = new ArrayList();
        }
        this.config.metaMsgs.add(resultMessageBuilder.build());
        return this;
    }

    @Override
    public ConfigMessage build() {
        if (this.config != null && !isInitialized()) {
            throw new RuntimeException("builder has not initialized");
        }
        // The list is wrapped unless it is Collections.EMPTY_LIST itself.
        if (this.config.metaMsgs != Collections.EMPTY_LIST) {
            this.config.metaMsgs = Collections.unmodifiableList(this.config.metaMsgs);
        }
        ConfigMessage configMessage = this.config;
        // After this, any call on the builder throws NullPointerException because config is null,
        // and that includes a second build().
        this.config = null;
        return configMessage;
    }

    public CommandResponse getMETAMSG(int i) {
        return this.config.getMETAMSG(i);
    }

    public int getMETAMSGCount() {
        return this.config.getMETAMSGCount();
    }

    public List getMETAMSGList() {
        return Collections.unmodifiableList(this.config.metaMsgs);
    }

    public String getSLOGAN() {
        return this.config.getSLOGAN();
    }

    public int getUPDTIME() {
        return this.config.getUPDTIME();
    }

    public boolean hasSLOGAN() {
        return this.config.hasSLOGAN();
    }

    public boolean hasUPDTIME() {
        return this.config.hasUPDTIME();
    }

    @Override
    public boolean isInitialized() {
        return this.config.isInitialized();
    }

    @Override
    public ConfigBuilder mergeFrom(CodedInputStream codedInputStream) throws IOException {
        int readTag;
        do {
            readTag = codedInputStream.readTag();
            switch (readTag) {
                // Tag 0 marks the end of the input.
                case 0:
                    return this;
                // A tag is field number*8 + wire type. Tag 10 is field 1, length-delimited, read
                // as a nested CommandResponse and appended. Tag 18 is field 2, a string, and tag
                // 24 is field 3, a varint. Repeated field 1 entries add up, while a later slogan
                // or time overwrites the earlier one.
                case 10:
                    ResultMessageBuilder newBuilder = CommandResponse.newBuilder();
                    codedInputStream.readMessage(newBuilder);
                    addMETAMSG(newBuilder.build());
                    break;
                case 18:
                    setSLOGAN(codedInputStream.readString());
                    break;
                case 24:
                    setUPDTIME(codedInputStream.readInt32());
                    break;
                default:
                    // Unknown fields are not skipped: any other tag ends the parse with this
                    // exception.
                    throw new InvalidProtocolBufferException("tag is : " + readTag);
            }
        } while (readTag != 0);
        return this;
    }

    public ConfigBuilder mergeFrom(ConfigMessage configMessage) {
        // Lists are joined with the source entries after the existing ones. Scalars are copied
        // only when they are set in the source.
        if (!configMessage.metaMsgs.isEmpty()) {
            if (this.config.metaMsgs.isEmpty()) {
                this.config.metaMsgs = new ArrayList();
            }
            this.config.metaMsgs.addAll(configMessage.metaMsgs);
        }
        if (configMessage.hasSLOGAN()) {
            setSLOGAN(configMessage.getSLOGAN());
        }
        if (configMessage.hasUPDTIME()) {
            setUPDTIME(configMessage.getUPDTIME());
        }
        return this;
    }

    public ConfigBuilder setMETAMSG(int i, CommandResponse commandResponse) {
        if (commandResponse == null) {
            throw new NullPointerException();
        }
        // i must point to an existing entry; List.set throws otherwise, including on an empty
        // list.
        this.config.metaMsgs.set(i, commandResponse);
        return this;
    }

    public ConfigBuilder setMETAMSG(int i, ResultMessageBuilder resultMessageBuilder) {
        this.config.metaMsgs.set(i, resultMessageBuilder.build());
        return this;
    }

    public ConfigBuilder setSLOGAN(String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        this.config.sloganSet = true;
        this.config.slogan = str;
        return this;
    }

    public ConfigBuilder setUPDTIME(int i) {
        this.config.updTimeSet = true;
        this.config.updTime = i;
        return this;
    }
}
