/*
 * Defines a protobuf message with five int32 counters, plus the code that builds, serializes,
 * parses, compares and hashes it. The outer class's static block builds the file descriptor and
 * the reflection accessor table, which EventStats and its Builder return from getDescriptor and
 * internalGetFieldAccessorTable. Values are set on a Builder, whose bitField0_ records which
 * setters or parsed fields ran, and build or buildPartial copies those into a new EventStats.
 * Parsing goes through the shared PARSER, which fills a fresh Builder from a CodedInputStream;
 * writeTo and getSerializedSize emit the same fields and skip any that are zero.
 */
package com.bririvan.sdk.common.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Every member is static: the message class, its descriptor objects and the interface that the
 * message and its builder share.
 */
public final class Stats {
  /**
   * Message whose five int32 fields default to 0. Under proto3 rules a 0 value is never written,
   * and an absent field reads back as 0.
   */
  public static final class EventStats extends
      GeneratedMessage  implements EventStatsOrBuilder {
    public static final long serialVersionUID = 0L;
    /**
     * Field numbers form the upper bits of each wire tag. Field 1 with varint wire type 0 gives
     * tag (1 << 3) | 0 = 8, the value matched in Builder.mergeFrom.
     */
    public static final int REQUEST_TIMES_FIELD_NUMBER = 1;
    public int requestTimes_;
    public int getRequestTimes() {
      return requestTimes_;
    }
    public static final int BIDDING_RATE_FIELD_NUMBER = 2;
    public int biddingRate_;
    public int getBiddingRate() {
      return biddingRate_;
    }
    public static final int IMP_RATE_FIELD_NUMBER = 3;
    public int impRate_;
    public int getImpRate() {
      return impRate_;
    }

    public static final int CLICK_RATE_FIELD_NUMBER = 4;
    public int clickRate_;
    public int getClickRate() {
      return clickRate_;
    }

    public static final int IMP_LAG_AVG_FIELD_NUMBER = 5;
    public int impLagAvg_;
    public int getImpLagAvg() {
      return impLagAvg_;
    }

    /**
     * -1 means not yet checked, 1 means true and 0 means false. With no required fields, the check
     * below only ever stores 1.
     */
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Default values are skipped, so a field holding 0 writes nothing. An all-zero message with
      // no unknown fields serializes to zero bytes.
      if (requestTimes_ != 0) {
        output.writeInt32(1, requestTimes_);
      }
      if (biddingRate_ != 0) {
        output.writeInt32(2, biddingRate_);
      }
      if (impRate_ != 0) {
        output.writeInt32(3, impRate_);
      }

      if (clickRate_ != 0) {
        output.writeInt32(4, clickRate_);
      }

      if (impLagAvg_ != 0) {
        output.writeInt32(5, impLagAvg_);
      }
      // Unknown fields kept from parsing are written last, so data from fields this schema lacks
      // survives a parse and reserialize round trip.
      getUnknownFields().writeTo(output);
    }
    
    @Override
    public int getSerializedSize() {
      // -1 marks a size not yet computed. The cached value assumes the fields do not change after
      // the first call.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (requestTimes_ != 0) {
        // Example: requestTimes_ = 5 costs one tag byte plus one varint byte, 2 bytes in all. A
        // negative value is sign-extended to 10 varint bytes, 11 in total.
        size += CodedOutputStream.computeInt32Size(1, requestTimes_);
      }
      if (biddingRate_ != 0) {
        size += CodedOutputStream.computeInt32Size(2, biddingRate_);
      }
      if (impRate_ != 0) {
        size += CodedOutputStream.computeInt32Size(3, impRate_);
      }

      if (clickRate_ != 0) {
        size += CodedOutputStream.computeInt32Size(4, clickRate_);
      }

      if (impLagAvg_ != 0) {
        size += CodedOutputStream.computeInt32Size(5, impLagAvg_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }
    
    @Override
    public boolean equals(final Object obj) {
      // Compares the five values and the unknown fields. An argument that is not an EventStats
      // falls back to the base class comparison.
      if (obj == this) {
       return true;
      }

      if (!(obj instanceof EventStats)) {
        return super.equals(obj);
      }
      EventStats other = (EventStats) obj;
      
      
      if (getRequestTimes()
          != other.getRequestTimes()) return false;

     if (getBiddingRate()
          != other.getBiddingRate()) return false;

      if (getImpRate()
          != other.getImpRate()) return false;

      if (getClickRate()
          != other.getClickRate()) return false;

      if (getImpLagAvg()
          != other.getImpLagAvg()) return false;
      
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }
    
    @Override
    public int hashCode() {
      // 0 means not yet computed, so a hash that happens to come out as 0 is recomputed on every
      // call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Mixes in the descriptor, then each field's number and value, then the unknown fields.
      // Messages that equals treats as equal therefore get the same hash.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + REQUEST_TIMES_FIELD_NUMBER;
      hash = (53 * hash) + getRequestTimes();
      hash = (37 * hash) + BIDDING_RATE_FIELD_NUMBER;
      hash = (53 * hash) + getBiddingRate();
      hash = (37 * hash) + IMP_RATE_FIELD_NUMBER;
      hash = (53 * hash) + getImpRate();

      hash = (37 * hash) + CLICK_RATE_FIELD_NUMBER;
      hash = (53 * hash) + getClickRate();

      hash = (37 * hash) + IMP_LAG_AVG_FIELD_NUMBER;
      hash = (53 * hash) + getImpLagAvg();
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Each parseFrom overload hands its input to PARSER. Malformed bytes raise
     * InvalidProtocolBufferException, and the stream-based overloads below also let read failures
     * surface as IOException.
     */
    public static EventStats parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static EventStats parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EventStats parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static EventStats parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EventStats parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static EventStats parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EventStats parseFrom(java.io.InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static EventStats parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then exactly that many bytes, so several messages can follow
     * one another in a single stream.
     */
    public static EventStats parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static EventStats parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static EventStats parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }
    public static EventStats parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public EventStats.Builder newBuilderForType() { return newBuilder(); }
    public static EventStats.Builder newBuilder() {
      // Builders start from the default instance, with every field 0 and no bits set.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static EventStats.Builder newBuilder(EventStats prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public EventStats.Builder toBuilder() {
      // The default instance has nothing to copy, so the merge is skipped. Any other instance is
      // merged in, and only its non-zero fields are copied.
      return this == DEFAULT_INSTANCE
          ? new EventStats.Builder() : new EventStats.Builder().mergeFrom(this);
    }

    @Override
    public EventStats.Builder newBuilderForType(
        AbstractMessage.BuilderParent parent) {
      // The parent builder is notified through onChanged whenever this nested builder changes.
      EventStats.Builder builder = new EventStats.Builder(parent);
      return builder;
    }

    public static EventStats getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public EventStats() {
    }

    /**
     * Used by buildPartial. The base constructor takes the builder's unknown fields, and
     * buildPartial0 copies the field values afterwards.
     */
    private EventStats(
        GeneratedMessage.Builder<?> builder) {
      super(builder);
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return internal_static_dm_sdk_EventStats_descriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_dm_sdk_EventStats_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              EventStats.class, EventStats.Builder.class);
    }

    public static final EventStats DEFAULT_INSTANCE;
    public static final Parser<EventStats>
        PARSER;
    static {
      // Checks the protobuf runtime against the version this class expects, and fails class
      // initialisation if they are incompatible.
      RuntimeVersion.validateProtobufGencodeVersion(
          RuntimeVersion.RuntimeDomain.PUBLIC, 4, 27, 1, "",
          EventStats.class.getName());
      DEFAULT_INSTANCE = new EventStats();
      PARSER = new AbstractParser<EventStats>() {
        @Override
        public EventStats parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          // A new builder for each call keeps the parser stateless, so the one PARSER instance can
          // be shared.
          Builder builder = newBuilder();
          try {
            builder.mergeFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            // Each failure carries the fields read so far through setUnfinishedMessage. Plain I/O
            // errors are wrapped, so callers see one exception type.
            throw e.setUnfinishedMessage(builder.buildPartial());
          } catch (UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
          } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(e)
                .setUnfinishedMessage(builder.buildPartial());
          }
          // buildPartial skips the initialisation check, which for this message would always pass
          // anyway.
          return builder.buildPartial();
        }
      };
    }

    public static Parser<EventStats> parser() {
      return PARSER;
    }

    @Override
    public Parser<EventStats> getParserForType() {
      return PARSER;
    }

    @Override
    public EventStats getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
        implements EventStatsOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return internal_static_dm_sdk_EventStats_descriptor;
      }

      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_dm_sdk_EventStats_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                EventStats.class, EventStats.Builder.class);
      }

      private Builder() {

      }

      private Builder(
          AbstractMessage.BuilderParent parent) {
        super(parent);

      }
      @Override
      public Builder clear() {
        super.clear();
        // Resetting the bits makes the next buildPartial skip buildPartial0 unless a field is set
        // again.
        bitField0_ = 0;
        requestTimes_ = 0;
        biddingRate_ = 0;
        impRate_ = 0;
        clickRate_ = 0;
        impLagAvg_ = 0;
        return this;
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_dm_sdk_EventStats_descriptor;
      }

      @Override
      public EventStats getDefaultInstanceForType() {
        return EventStats.getDefaultInstance();
      }

      @Override
      public EventStats build() {
        // isInitialized on an EventStats always returns true, so this never throws for this
        // message.
        EventStats result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public EventStats buildPartial() {
        EventStats result = new EventStats(this);
        // Example: after only setImpRate(7), bitField0_ is 0x4. buildPartial0 then copies impRate_
        // alone, and the other four fields stay at their default of 0.
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      private void buildPartial0(EventStats result) {
        int from_bitField0_ = bitField0_;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.requestTimes_ = requestTimes_;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.biddingRate_ = biddingRate_;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.impRate_ = impRate_;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.clickRate_ = clickRate_;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.impLagAvg_ = impLagAvg_;
        }
      }

      @Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof EventStats) {
          // Messages of the same type take the field-by-field path below. Any other message goes
          // through the reflective merge in the base class.
          return mergeFrom((EventStats)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(EventStats other) {
        // Merging the default instance changes nothing, so an identity check returns early.
        if (other == EventStats.getDefaultInstance()) return this;
        // Zero values are skipped, so a merge never resets a field. Merging a clickRate of 0 into
        // a builder holding 5 leaves 5.
        if (other.getRequestTimes() != 0) {
          setRequestTimes(other.getRequestTimes());
        }
        if (other.getBiddingRate() != 0) {
          setBiddingRate(other.getBiddingRate());
        }
        if (other.getImpRate() != 0) {
          setImpRate(other.getImpRate());
        }

        if (other.getClickRate() != 0) {
          setClickRate(other.getClickRate());
        }

        if (other.getImpLagAvg() != 0) {
          setImpLagAvg(other.getImpLagAvg());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // A null registry is rejected up front, even though this message declares no extensions.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            // readTag returns 0 at the end of input, which ends the loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 8 is field 1 with wire type 0: (1 << 3) | 0. Tags 16, 24, 32 and 40 follow the
              // same rule for fields 2 to 5. A field seen twice is overwritten, so the last value
              // wins.
              case 8: {
                requestTimes_ = input.readInt32();
                bitField0_ |= 0x00000001;
                break;
              } // case 8
              case 16: {
                biddingRate_ = input.readInt32();
                bitField0_ |= 0x00000002;
                break;
              } // case 16
              case 24: {
                impRate_ = input.readInt32();
                bitField0_ |= 0x00000004;
                break;
              } // case 24
              case 32: {
                clickRate_ = input.readInt32();
                bitField0_ |= 0x00000008;
                break;
              } // case 32
              case 40: {
                impLagAvg_ = input.readInt32();
                bitField0_ |= 0x00000010;

                break;

              }
              default: {
                // Unrecognised tags are stored as unknown fields. A false return means an
                // end-group tag, which stops this message's parse.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          // Rethrows the underlying IOException when the protobuf exception wraps one, so the
          // caller sees the original I/O failure.
          throw e.unwrapIOException();
        } finally {
          // Runs on failure too, so listeners still hear about fields merged before the error.
          onChanged();
        } // finally
        return this;
      }
      /**
       * Bits 0x1 through 0x10 mark requestTimes_ through impLagAvg_ in field order. Setters and
       * parsing turn a bit on, and the clear methods turn it off.
       */
      public int bitField0_;

      public int requestTimes_ ;
      public int getRequestTimes() {
          return requestTimes_;
      }
      public Builder setRequestTimes(int value) {
        requestTimes_ = value;
        // Setting 0 still raises the bit, so buildPartial0 copies the 0. The built result matches
        // an unset field.
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      public Builder clearRequestTimes() {
        // Drops the bit and restores the default, so the next build leaves requestTimes_ at 0.
        bitField0_ = (bitField0_ & ~0x00000001);
        requestTimes_ = 0;
        onChanged();
        return this;
      }

      public int biddingRate_ ;
      public int getBiddingRate() {
        return biddingRate_;
      }
      public Builder setBiddingRate(int value) {
        
        biddingRate_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      public Builder clearBiddingRate() {
        bitField0_ = (bitField0_ & ~0x00000002);
        biddingRate_ = 0;
        onChanged();
        return this;
      }

      public int impRate_ ;
      public int getImpRate() {
          return impRate_;
      }
      public Builder setImpRate(int value) {
        
        impRate_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
    
      public Builder clearImpRate() {
        bitField0_ = (bitField0_ & ~0x00000004);
        impRate_ = 0;
        onChanged();
        return this;
      }

      public int clickRate_ ;
      public int getClickRate() {
        return clickRate_;
      }
      public Builder setClickRate(int value) {
        clickRate_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
    
      public Builder clearClickRate() {
        bitField0_ = (bitField0_ & ~0x00000008);
        clickRate_ = 0;
        onChanged();
        return this;
      }

      public int impLagAvg_ ;
      public int getImpLagAvg() {
        return impLagAvg_;
      }
      public Builder setImpLagAvg(int value) {
        
        impLagAvg_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }
      
      public Builder clearImpLagAvg() {
        bitField0_ = (bitField0_ & ~0x00000010);
        impLagAvg_ = 0;
        onChanged();
        return this;
      }
    }
  }
  
  /**
   * Assigned once in the static block below. EventStats.getDescriptor reads it, which makes that
   * block run first.
   */
  public static final com.google.protobuf.Descriptors.Descriptor internal_static_dm_sdk_EventStats_descriptor;

  public static final GeneratedMessage.FieldAccessorTable
      internal_static_dm_sdk_EventStats_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor descriptor;
  static {
    RuntimeVersion.validateProtobufGencodeVersion(
        RuntimeVersion.RuntimeDomain.PUBLIC, 4, 27, 1, "",
        Stats.class.getName());
    // Serialized schema descriptor, parsed when the class loads. The field names and numbers it
    // declares must agree with the constants and tags used above.
    String[] descriptorData = {
        "\n\021stats_types.proto\022\006dm_sdk\"t\n\nEventStat"
        + "s\022\025\n\rrequest_times\030\001 \001(\005\022\024\n\014bidding_rat"
        + "e\030\002 \001(\005\022\020\n\010imp_rate\030\003 \001(\005\022\022\n\nclick_rate"
        + "\030\004 \001(\005\022\023\n\013imp_lag_avg\030\005 \001(\005B#\n\032com.domo"
        + "b.sdk.common.protoB\005Statsb\006proto3"
    };
    // No other descriptor files are passed as dependencies.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
        .internalBuildGeneratedFileFrom(descriptorData,
            new com.google.protobuf.Descriptors.FileDescriptor[] {
            });
    // EventStats is taken as message type 0 of this file's descriptor.
    internal_static_dm_sdk_EventStats_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Reflection joins these base names with get, set and clear to find the accessors above. Their
    // order must follow the order of the fields in the descriptor.
    internal_static_dm_sdk_EventStats_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_dm_sdk_EventStats_descriptor,
        new String[] { "RequestTimes", "BiddingRate", "ImpRate",  "ClickRate","ImpLagAvg"});
    descriptor.resolveAllFeaturesImmutable();
  }

  /**
   * Read-only view implemented by both the message and its Builder, so code can accept either one.
   */
  public interface EventStatsOrBuilder extends
      MessageOrBuilder {

    int getRequestTimes();

    int getBiddingRate();

    int getImpRate();

    int getClickRate();

    int getImpLagAvg();
  }
  /**
   * Nothing is registered here. The ExtensionRegistry overload below casts its argument and
   * delegates to this method.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }

}
