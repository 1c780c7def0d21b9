package com.bririvan.sdk.common.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UnionConfig {
    public static final Descriptors.Descriptor internal_static_dm_sdk_UnionConfiguration_descriptor;
    public static final GeneratedMessage.FieldAccessorTable internal_static_dm_sdk_UnionConfiguration_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_dm_sdk_UnionDspOption_descriptor;
    public static final GeneratedMessage.FieldAccessorTable internal_static_dm_sdk_UnionDspOption_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_dm_sdk_UnionZoneOption_descriptor;
    public static final GeneratedMessage.FieldAccessorTable internal_static_dm_sdk_UnionZoneOption_fieldAccessorTable;
    public static Descriptors.FileDescriptor descriptor;

    static {
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 27, 1, "", UnionConfig.class.getName());
        String[] descriptorData = {"\n\u0018union_config_types.proto\u0012\u0006dm_sdk\"\u0082\u0001\n\u000eUnionDspOption\u0012\u0014\n\funion_dsp_id\u0018\u0001 \u0001(\u0005\u0012\u0013\n\u000bunion_appid\u0018\u0002 \u0001(\t\u00122\n\u0011union_zone_option\u0018\u0003 \u0003(\u000b2\u0017.dm_sdk.UnionZoneOption\u0012\u0011\n\timp_ratio\u0018\u0004 \u0001(\u0005\"V\n\u000fUnionZoneOption\u0012\u0012\n\nad_zone_id\u0018\u0001 \u0001(\t\u0012\u0018\n\u0010union_ad_zone_id\u0018\u0002 \u0001(\t\u0012\u0015\n\rprofit_margin\u0018\u0003 \u0001(\u0005\"\u00b1\u0002\n\u0012UnionConfiguration\u0012\u000f\n\u0007version\u0018\u0001 \u0001(\t\u00120\n\u0010union_dsp_option\u0018\u0004 \u0003(\u000b2\u0016.dm_sdk.UnionDspOption\u0012\u0013\n\u000bexchange_id\u0018\u0005 \u0001(\u0005\u0012\u0016\n\u000eapplication_id\u0018\u0006 \u0001(\u0005\u0012\u001a\n\u0012splash_req_timeout\u0018\u0007 \u0001(\u0005\u0012\u0018\n\u0010feed_req_timeout\u0018\b \u0001(\u0005\u0012\u001a\n\u0012banner_req_timeout\u0018\t \u0001(\u0005\u0012\u001f\n\u0017interaction_req_timeout\u0018\n \u0001(\u0005\u0012 \n\u0018reward_video_req_timeout\u0018\u000b \u0001(\u0005\u0012\u0016\n\u000ecache_validity\u0018\f \u0001(\u0005*\u008f\u0001\n\nUnionDspId\u0012\u000f\n\u000bINVALID_DSP\u0010\u0000\u0012\u0010\n\u000bUNION_DOMOB\u0010\u0090N\u0012\u0010\n\u000bUNION_BAIDU\u0010\u0091N\u0012\u0013\n\u000eUNION_KUAISHOU\u0010\u0092N\u0012\u0013\n\u000eUNION_JINGDONG\u0010\u0093N\u0012\u0012\n\rUNION_GROMORE\u0010\u0094N\u0012\u000e\n\tUNION_GDT\u0010\u0095NB)\n\u001acom.domob.sdk.common.protoB\u000bUnionConfigb\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0]);
        Descriptors.Descriptor dspOptionDescriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_dm_sdk_UnionDspOption_descriptor = dspOptionDescriptor;
        internal_static_dm_sdk_UnionDspOption_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(dspOptionDescriptor, new String[]{"UnionDspId", "UnionAppid", "UnionZoneOption", "ImpRatio"});
        Descriptors.Descriptor zoneOptionDescriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_dm_sdk_UnionZoneOption_descriptor = zoneOptionDescriptor;
        internal_static_dm_sdk_UnionZoneOption_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(zoneOptionDescriptor, new String[]{"AdZoneId", "UnionAdZoneId", "ProfitMargin"});
        Descriptors.Descriptor configurationDescriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_dm_sdk_UnionConfiguration_descriptor = configurationDescriptor;
        internal_static_dm_sdk_UnionConfiguration_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(configurationDescriptor, new String[]{"Version", "UnionDspOption", "ExchangeId", "ApplicationId", "SplashReqTimeout", "FeedReqTimeout", "BannerReqTimeout", "InteractionReqTimeout", "RewardVideoReqTimeout", "CacheValidity"});
        descriptor.resolveAllFeaturesImmutable();
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public enum UnionDspId implements ProtocolMessageEnum {
        INVALID_DSP(0),
        UNION_DOMOB(10000),
        UNION_BAIDU(10001),
        UNION_KUAISHOU(10002),
        UNION_JINGDONG(10003),
        UNION_GROMORE(10004),
        UNION_GDT(10005),
        UNRECOGNIZED(-1);

        public static final int INVALID_DSP_VALUE = 0;
        public static final int UNION_BAIDU_VALUE = 10001;
        public static final int UNION_DOMOB_VALUE = 10000;
        public static final int UNION_GDT_VALUE = 10005;
        public static final int UNION_GROMORE_VALUE = 10004;
        public static final int UNION_JINGDONG_VALUE = 10003;
        public static final int UNION_KUAISHOU_VALUE = 10002;
        public static final Internal.EnumLiteMap<UnionDspId> internalValueMap = new Internal.EnumLiteMap<UnionDspId>() {
            public UnionDspId findValueByNumber(int number) {
                return UnionDspId.forNumber(number);
            }
        };
        public static final UnionDspId[] VALUES = values();
        public final int value;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 27, 1, "", UnionDspId.class.getName());
        }

        UnionDspId(int value2) {
            this.value = value2;
        }

        @Deprecated
        public static UnionDspId valueOf(int value2) {
            return forNumber(value2);
        }

        public static UnionDspId forNumber(int value2) {
            if (value2 == 0) {
                return INVALID_DSP;
            }
            if (value2 == 10000) {
                return UNION_DOMOB;
            }
            switch (value2) {
                case UNION_BAIDU_VALUE:
                    return UNION_BAIDU;
                case UNION_KUAISHOU_VALUE:
                    return UNION_KUAISHOU;
                case UNION_JINGDONG_VALUE:
                    return UNION_JINGDONG;
                case UNION_GROMORE_VALUE:
                    return UNION_GROMORE;
                case 10005:
                    return UNION_GDT;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<UnionDspId> internalGetValueMap() {
            return internalValueMap;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this != UNRECOGNIZED) {
                return getDescriptor().getValues().get(ordinal());
            }
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return UnionConfig.getDescriptor().getEnumTypes().get(0);
        }

        public static UnionDspId valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            } else {
                return VALUES[desc.getIndex()];
            }
        }

        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
    }

    public interface UnionDspOptionOrBuilder extends MessageOrBuilder {
        int getImpRatio();

        String getUnionAppid();

        ByteString getUnionAppidBytes();

        int getUnionDspId();

        UnionZoneOption getUnionZoneOption(int i);

        int getUnionZoneOptionCount();

        List<UnionZoneOption> getUnionZoneOptionList();

        UnionZoneOptionOrBuilder getUnionZoneOptionOrBuilder(int i);

        List<? extends UnionZoneOptionOrBuilder> getUnionZoneOptionOrBuilderList();
    }

    public interface UnionZoneOptionOrBuilder extends MessageOrBuilder {
        String getAdZoneId();

        ByteString getAdZoneIdBytes();

        int getProfitMargin();

        String getUnionAdZoneId();

        ByteString getUnionAdZoneIdBytes();
    }

    public interface UnionConfigurationOrBuilder extends MessageOrBuilder {
        int getApplicationId();

        int getBannerReqTimeout();

        int getCacheValidity();

        int getExchangeId();

        int getFeedReqTimeout();

        int getInteractionReqTimeout();

        int getRewardVideoReqTimeout();

        int getSplashReqTimeout();

        UnionDspOption getUnionDspOption(int i);

        int getUnionDspOptionCount();

        List<UnionDspOption> getUnionDspOptionList();

        UnionDspOptionOrBuilder getUnionDspOptionOrBuilder(int i);

        List<? extends UnionDspOptionOrBuilder> getUnionDspOptionOrBuilderList();

        String getVersion();

        ByteString getVersionBytes();
    }

    public static final class UnionDspOption extends GeneratedMessage implements UnionDspOptionOrBuilder {
        public static final int IMP_RATIO_FIELD_NUMBER = 4;
        public static final int UNION_APPID_FIELD_NUMBER = 2;
        public static final int UNION_DSP_ID_FIELD_NUMBER = 1;
        public static final int UNION_ZONE_OPTION_FIELD_NUMBER = 3;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 27, 1, "", UnionDspOption.class.getName());
        }

        public static final UnionDspOption DEFAULT_INSTANCE = new UnionDspOption();
        public static final Parser<UnionDspOption> PARSER = new AbstractParser<UnionDspOption>() {
            public UnionDspOption parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = UnionDspOption.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                    return builder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builder.buildPartial());
                }
            }
        };
        public static final long serialVersionUID = 0;
        public int impRatio_;
        public byte memoizedIsInitialized;
        public volatile Object unionAppid_;
        public int unionDspId_;
        public List<UnionZoneOption> unionZoneOption_;

        private UnionDspOption(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unionDspId_ = 0;
            this.unionAppid_ = "";
            this.impRatio_ = 0;
            this.memoizedIsInitialized = -1;
        }

        public UnionDspOption() {
            this.unionDspId_ = 0;
            this.unionAppid_ = "";
            this.impRatio_ = 0;
            this.memoizedIsInitialized = -1;
            this.unionAppid_ = "";
            this.unionZoneOption_ = Collections.emptyList();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return UnionConfig.internal_static_dm_sdk_UnionDspOption_descriptor;
        }

        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return UnionConfig.internal_static_dm_sdk_UnionDspOption_fieldAccessorTable.ensureFieldAccessorsInitialized(UnionDspOption.class, Builder.class);
        }

        public int getUnionDspId() {
            return this.unionDspId_;
        }

        public String getUnionAppid() {
            Object ref = this.unionAppid_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.unionAppid_ = s;
            return s;
        }

        public ByteString getUnionAppidBytes() {
            Object ref = this.unionAppid_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.unionAppid_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public List<UnionZoneOption> getUnionZoneOptionList() {
            return this.unionZoneOption_;
        }

        public List<? extends UnionZoneOptionOrBuilder> getUnionZoneOptionOrBuilderList() {
            return this.unionZoneOption_;
        }

        public int getUnionZoneOptionCount() {
            return this.unionZoneOption_.size();
        }

        public UnionZoneOption getUnionZoneOption(int index) {
            return this.unionZoneOption_.get(index);
        }

        public UnionZoneOptionOrBuilder getUnionZoneOptionOrBuilder(int index) {
            return this.unionZoneOption_.get(index);
        }

        public int getImpRatio() {
            return this.impRatio_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            int unionDspId = this.unionDspId_;
            if (unionDspId != 0) {
                output.writeInt32(1, unionDspId);
            }
            if (!GeneratedMessage.isStringEmpty(this.unionAppid_)) {
                GeneratedMessage.writeString(output, 2, this.unionAppid_);
            }
            for (int i = 0; i < this.unionZoneOption_.size(); i++) {
                output.writeMessage(3, this.unionZoneOption_.get(i));
            }
            int impRatio = this.impRatio_;
            if (impRatio != 0) {
                output.writeInt32(4, impRatio);
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int memoized = this.memoizedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            int unionDspId = this.unionDspId_;
            if (unionDspId != 0) {
                size = 0 + CodedOutputStream.computeInt32Size(1, unionDspId);
            }
            if (!GeneratedMessage.isStringEmpty(this.unionAppid_)) {
                size += GeneratedMessage.computeStringSize(2, this.unionAppid_);
            }
            for (int i = 0; i < this.unionZoneOption_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(3, this.unionZoneOption_.get(i));
            }
            int impRatio = this.impRatio_;
            if (impRatio != 0) {
                size += CodedOutputStream.computeInt32Size(4, impRatio);
            }
            int totalSize = size + getUnknownFields().getSerializedSize();
            this.memoizedSize = totalSize;
            return totalSize;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UnionDspOption)) {
                return super.equals(obj);
            }
            UnionDspOption other = (UnionDspOption) obj;
            if (getUnionDspId() != other.getUnionDspId() || !getUnionAppid().equals(other.getUnionAppid()) || !getUnionZoneOptionList().equals(other.getUnionZoneOptionList()) || getImpRatio() != other.getImpRatio() || !getUnknownFields().equals(other.getUnknownFields())) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            int hash = ((((((((41 * 19) + getDescriptor().hashCode()) * 37) + 1) * 53) + getUnionDspId()) * 37) + 2) * 53;
            int hash2 = hash + getUnionAppid().hashCode();
            if (getUnionZoneOptionCount() > 0) {
                hash = (((hash2 * 37) + 3) * 53) + getUnionZoneOptionList().hashCode();
                hash2 = hash;
            }
            int hash3 = (((((hash2 * 37) + 4) * 53) + getImpRatio()) * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash3;
            return hash3;
        }

        public static UnionDspOption parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UnionDspOption parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UnionDspOption parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UnionDspOption parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UnionDspOption parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UnionDspOption parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UnionDspOption parseFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static UnionDspOption parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static UnionDspOption parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static UnionDspOption parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static UnionDspOption parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static UnionDspOption parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(UnionDspOption prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        public static UnionDspOption getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<UnionDspOption> parser() {
            return PARSER;
        }

        public Parser<UnionDspOption> getParserForType() {
            return PARSER;
        }

        public UnionDspOption getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements UnionDspOptionOrBuilder {
            public int bitField0_;
            public int impRatio_;
            public int unionDspId_;
            public Object unionAppid_ = "";
            public RepeatedFieldBuilder<UnionZoneOption, UnionZoneOption.Builder, UnionZoneOptionOrBuilder> unionZoneOptionBuilder_;
            public List<UnionZoneOption> unionZoneOption_ = Collections.emptyList();

            public static final Descriptors.Descriptor getDescriptor() {
                return UnionConfig.internal_static_dm_sdk_UnionDspOption_descriptor;
            }

            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return UnionConfig.internal_static_dm_sdk_UnionDspOption_fieldAccessorTable.ensureFieldAccessorsInitialized(UnionDspOption.class, Builder.class);
            }

            private Builder() {
            }

            private Builder(AbstractMessage.BuilderParent parent) {
                super(parent);
            }

            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.unionDspId_ = 0;
                this.unionAppid_ = "";
                RepeatedFieldBuilder<UnionZoneOption, UnionZoneOption.Builder, UnionZoneOptionOrBuilder> repeatedFieldBuilder = this.unionZoneOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    this.unionZoneOption_ = Collections.emptyList();
                } else {
                    this.unionZoneOption_ = null;
                    repeatedFieldBuilder.clear();
                }
                this.bitField0_ &= -5;
                this.impRatio_ = 0;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return UnionConfig.internal_static_dm_sdk_UnionDspOption_descriptor;
            }

            public UnionDspOption getDefaultInstanceForType() {
                return UnionDspOption.getDefaultInstance();
            }

            public UnionDspOption build() {
                UnionDspOption result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public UnionDspOption buildPartial() {
                UnionDspOption result = new UnionDspOption(this);
                buildPartialRepeatedFields(result);
                if (this.bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            private void buildPartialRepeatedFields(UnionDspOption result) {
                RepeatedFieldBuilder<UnionZoneOption, UnionZoneOption.Builder, UnionZoneOptionOrBuilder> repeatedFieldBuilder = this.unionZoneOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    if ((this.bitField0_ & 4) != 0) {
                        this.unionZoneOption_ = Collections.unmodifiableList(this.unionZoneOption_);
                        this.bitField0_ &= -5;
                    }
                    result.unionZoneOption_ = this.unionZoneOption_;
                    return;
                }
                result.unionZoneOption_ = repeatedFieldBuilder.build();
            }

            private void buildPartial0(UnionDspOption result) {
                int from_bitField0_ = this.bitField0_;
                if ((from_bitField0_ & 1) != 0) {
                    result.unionDspId_ = this.unionDspId_;
                }
                if ((from_bitField0_ & 2) != 0) {
                    result.unionAppid_ = this.unionAppid_;
                }
                if ((from_bitField0_ & 8) != 0) {
                    result.impRatio_ = this.impRatio_;
                }
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof UnionDspOption) {
                    return mergeFrom((UnionDspOption) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(UnionDspOption other) {
                if (other == UnionDspOption.getDefaultInstance()) {
                    return this;
                }
                if (other.getUnionDspId() != 0) {
                    setUnionDspId(other.getUnionDspId());
                }
                if (!other.getUnionAppid().isEmpty()) {
                    this.unionAppid_ = other.unionAppid_;
                    this.bitField0_ |= 2;
                    onChanged();
                }
                if (this.unionZoneOptionBuilder_ == null) {
                    if (!other.unionZoneOption_.isEmpty()) {
                        if (this.unionZoneOption_.isEmpty()) {
                            this.unionZoneOption_ = other.unionZoneOption_;
                            this.bitField0_ &= -5;
                        } else {
                            ensureUnionZoneOptionIsMutable();
                            this.unionZoneOption_.addAll(other.unionZoneOption_);
                        }
                        onChanged();
                    }
                } else if (!other.unionZoneOption_.isEmpty()) {
                    if (this.unionZoneOptionBuilder_.isEmpty()) {
                        this.unionZoneOptionBuilder_.dispose();
                        this.unionZoneOptionBuilder_ = null;
                        this.unionZoneOption_ = other.unionZoneOption_;
                        this.bitField0_ &= -5;
                        this.unionZoneOptionBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? getUnionZoneOptionFieldBuilder() : null;
                    } else {
                        this.unionZoneOptionBuilder_.addAllMessages(other.unionZoneOption_);
                    }
                }
                if (other.getImpRatio() != 0) {
                    setImpRatio(other.getImpRatio());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry != null) {
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag != 8) {
                                if (tag != 18) {
                                    if (tag == 26) {
                                        UnionZoneOption m = (UnionZoneOption) input.readMessage(UnionZoneOption.parser(), extensionRegistry);
                                        RepeatedFieldBuilder<UnionZoneOption, UnionZoneOption.Builder, UnionZoneOptionOrBuilder> repeatedFieldBuilder = this.unionZoneOptionBuilder_;
                                        if (repeatedFieldBuilder == null) {
                                            ensureUnionZoneOptionIsMutable();
                                            this.unionZoneOption_.add(m);
                                        } else {
                                            repeatedFieldBuilder.addMessage(m);
                                        }
                                    } else if (tag == 32) {
                                        this.impRatio_ = input.readInt32();
                                        this.bitField0_ |= 8;
                                    } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                } else {
                                    this.unionAppid_ = input.readStringRequireUtf8();
                                    this.bitField0_ |= 2;
                                }
                            } else {
                                this.unionDspId_ = input.readInt32();
                                this.bitField0_ |= 1;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            onChanged();
                            throw e.unwrapIOException();
                        } catch (Throwable th) {
                            onChanged();
                            throw th;
                        }
                    }
                    onChanged();
                    return this;
                }
                throw null;
            }

            public int getUnionDspId() {
                return this.unionDspId_;
            }

            public Builder setUnionDspId(int value) {
                this.unionDspId_ = value;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder clearUnionDspId() {
                this.bitField0_ &= -2;
                this.unionDspId_ = 0;
                onChanged();
                return this;
            }

            public String getUnionAppid() {
                Object ref = this.unionAppid_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.unionAppid_ = s;
                    return s;
                }
                return (String) ref;
            }

            public ByteString getUnionAppidBytes() {
                Object ref = this.unionAppid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.unionAppid_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setUnionAppid(String value) {
                if (value != null) {
                    this.unionAppid_ = value;
                    this.bitField0_ |= 2;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder clearUnionAppid() {
                this.unionAppid_ = UnionDspOption.getDefaultInstance().getUnionAppid();
                this.bitField0_ &= -3;
                onChanged();
                return this;
            }

            public Builder setUnionAppidBytes(ByteString value) {
                if (value != null) {
                    GeneratedMessage.checkByteStringIsUtf8(value);
                    this.unionAppid_ = value;
                    this.bitField0_ |= 2;
                    onChanged();
                    return this;
                }
                throw null;
            }

            private void ensureUnionZoneOptionIsMutable() {
                if ((this.bitField0_ & 4) == 0) {
                    this.unionZoneOption_ = new ArrayList(this.unionZoneOption_);
                    this.bitField0_ |= 4;
                }
            }

            public List<UnionZoneOption> getUnionZoneOptionList() {
                RepeatedFieldBuilder<UnionZoneOption, UnionZoneOption.Builder, UnionZoneOptionOrBuilder> repeatedFieldBuilder = this.unionZoneOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    return Collections.unmodifiableList(this.unionZoneOption_);
                }
                return repeatedFieldBuilder.getMessageList();
            }

            public int getUnionZoneOptionCount() {
                RepeatedFieldBuilder<UnionZoneOption, UnionZoneOption.Builder, UnionZoneOptionOrBuilder> repeatedFieldBuilder = this.unionZoneOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.unionZoneOption_.size();
                }
                return repeatedFieldBuilder.getCount();
            }

            public UnionZoneOption getUnionZoneOption(int index) {
                RepeatedFieldBuilder<UnionZoneOption, UnionZoneOption.Builder, UnionZoneOptionOrBuilder> repeatedFieldBuilder = this.unionZoneOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.unionZoneOption_.get(index);
                }
                return repeatedFieldBuilder.getMessage(index);
            }

            public Builder setUnionZoneOption(int index, UnionZoneOption value) {
                RepeatedFieldBuilder<UnionZoneOption, UnionZoneOption.Builder, UnionZoneOptionOrBuilder> repeatedFieldBuilder = this.unionZoneOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    if (value != null) {
                        ensureUnionZoneOptionIsMutable();
                        this.unionZoneOption_.set(index, value);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilder.setMessage(index, value);
                }
                return this;
            }

            public Builder setUnionZoneOption(int index, UnionZoneOption.Builder builderForValue) {
                RepeatedFieldBuilder<UnionZoneOption, UnionZoneOption.Builder, UnionZoneOptionOrBuilder> repeatedFieldBuilder = this.unionZoneOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureUnionZoneOptionIsMutable();
                    this.unionZoneOption_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addUnionZoneOption(UnionZoneOption value) {
                RepeatedFieldBuilder<UnionZoneOption, UnionZoneOption.Builder, UnionZoneOptionOrBuilder> repeatedFieldBuilder = this.unionZoneOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    if (value != null) {
                        ensureUnionZoneOptionIsMutable();
                        this.unionZoneOption_.add(value);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilder.addMessage(value);
                }
                return this;
            }

            public Builder addUnionZoneOption(int index, UnionZoneOption value) {
                RepeatedFieldBuilder<UnionZoneOption, UnionZoneOption.Builder, UnionZoneOptionOrBuilder> repeatedFieldBuilder = this.unionZoneOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    if (value != null) {
                        ensureUnionZoneOptionIsMutable();
                        this.unionZoneOption_.add(index, value);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilder.addMessage(index, value);
                }
                return this;
            }

            public Builder addUnionZoneOption(UnionZoneOption.Builder builderForValue) {
                RepeatedFieldBuilder<UnionZoneOption, UnionZoneOption.Builder, UnionZoneOptionOrBuilder> repeatedFieldBuilder = this.unionZoneOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureUnionZoneOptionIsMutable();
                    this.unionZoneOption_.add(builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addUnionZoneOption(int index, UnionZoneOption.Builder builderForValue) {
                RepeatedFieldBuilder<UnionZoneOption, UnionZoneOption.Builder, UnionZoneOptionOrBuilder> repeatedFieldBuilder = this.unionZoneOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureUnionZoneOptionIsMutable();
                    this.unionZoneOption_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllUnionZoneOption(Iterable<? extends UnionZoneOption> values) {
                RepeatedFieldBuilder<UnionZoneOption, UnionZoneOption.Builder, UnionZoneOptionOrBuilder> repeatedFieldBuilder = this.unionZoneOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureUnionZoneOptionIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.unionZoneOption_);
                    onChanged();
                } else {
                    repeatedFieldBuilder.addAllMessages(values);
                }
                return this;
            }

            public Builder clearUnionZoneOption() {
                RepeatedFieldBuilder<UnionZoneOption, UnionZoneOption.Builder, UnionZoneOptionOrBuilder> repeatedFieldBuilder = this.unionZoneOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    this.unionZoneOption_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                    onChanged();
                } else {
                    repeatedFieldBuilder.clear();
                }
                return this;
            }

            public Builder removeUnionZoneOption(int index) {
                RepeatedFieldBuilder<UnionZoneOption, UnionZoneOption.Builder, UnionZoneOptionOrBuilder> repeatedFieldBuilder = this.unionZoneOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureUnionZoneOptionIsMutable();
                    this.unionZoneOption_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilder.remove(index);
                }
                return this;
            }

            public UnionZoneOption.Builder getUnionZoneOptionBuilder(int index) {
                return (UnionZoneOption.Builder) getUnionZoneOptionFieldBuilder().getBuilder(index);
            }

            public UnionZoneOptionOrBuilder getUnionZoneOptionOrBuilder(int index) {
                RepeatedFieldBuilder<UnionZoneOption, UnionZoneOption.Builder, UnionZoneOptionOrBuilder> repeatedFieldBuilder = this.unionZoneOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.unionZoneOption_.get(index);
                }
                return (UnionZoneOptionOrBuilder) repeatedFieldBuilder.getMessageOrBuilder(index);
            }

            public List<? extends UnionZoneOptionOrBuilder> getUnionZoneOptionOrBuilderList() {
                RepeatedFieldBuilder<UnionZoneOption, UnionZoneOption.Builder, UnionZoneOptionOrBuilder> repeatedFieldBuilder = this.unionZoneOptionBuilder_;
                if (repeatedFieldBuilder != null) {
                    return repeatedFieldBuilder.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.unionZoneOption_);
            }

            public UnionZoneOption.Builder addUnionZoneOptionBuilder() {
                return (UnionZoneOption.Builder) getUnionZoneOptionFieldBuilder().addBuilder(UnionZoneOption.getDefaultInstance());
            }

            public UnionZoneOption.Builder addUnionZoneOptionBuilder(int index) {
                return (UnionZoneOption.Builder) getUnionZoneOptionFieldBuilder().addBuilder(index, UnionZoneOption.getDefaultInstance());
            }

            public List<UnionZoneOption.Builder> getUnionZoneOptionBuilderList() {
                return getUnionZoneOptionFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<UnionZoneOption, UnionZoneOption.Builder, UnionZoneOptionOrBuilder> getUnionZoneOptionFieldBuilder() {
                if (this.unionZoneOptionBuilder_ == null) {
                    this.unionZoneOptionBuilder_ = new RepeatedFieldBuilder<>(this.unionZoneOption_, (this.bitField0_ & 4) != 0, getParentForChildren(), isClean());
                    this.unionZoneOption_ = null;
                }
                return this.unionZoneOptionBuilder_;
            }

            public int getImpRatio() {
                return this.impRatio_;
            }

            public Builder setImpRatio(int value) {
                this.impRatio_ = value;
                this.bitField0_ |= 8;
                onChanged();
                return this;
            }

            public Builder clearImpRatio() {
                this.bitField0_ &= -9;
                this.impRatio_ = 0;
                onChanged();
                return this;
            }
        }
    }

    public static final class UnionZoneOption extends GeneratedMessage implements UnionZoneOptionOrBuilder {
        public static final int AD_ZONE_ID_FIELD_NUMBER = 1;
        public static final int PROFIT_MARGIN_FIELD_NUMBER = 3;
        public static final int UNION_AD_ZONE_ID_FIELD_NUMBER = 2;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 27, 1, "", UnionZoneOption.class.getName());
        }

        public static final UnionZoneOption DEFAULT_INSTANCE = new UnionZoneOption();
        public static final Parser<UnionZoneOption> PARSER = new AbstractParser<UnionZoneOption>() {
            public UnionZoneOption parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = UnionZoneOption.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                    return builder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builder.buildPartial());
                }
            }
        };
        public static final long serialVersionUID = 0;
        public volatile Object adZoneId_;
        public byte memoizedIsInitialized;
        public int profitMargin_;
        public volatile Object unionAdZoneId_;

        private UnionZoneOption(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.adZoneId_ = "";
            this.unionAdZoneId_ = "";
            this.profitMargin_ = 0;
            this.memoizedIsInitialized = -1;
        }

        public UnionZoneOption() {
            this.adZoneId_ = "";
            this.unionAdZoneId_ = "";
            this.profitMargin_ = 0;
            this.memoizedIsInitialized = -1;
            this.adZoneId_ = "";
            this.unionAdZoneId_ = "";
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return UnionConfig.internal_static_dm_sdk_UnionZoneOption_descriptor;
        }

        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return UnionConfig.internal_static_dm_sdk_UnionZoneOption_fieldAccessorTable.ensureFieldAccessorsInitialized(UnionZoneOption.class, Builder.class);
        }

        public String getAdZoneId() {
            Object ref = this.adZoneId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.adZoneId_ = s;
            return s;
        }

        public ByteString getAdZoneIdBytes() {
            Object ref = this.adZoneId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.adZoneId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public String getUnionAdZoneId() {
            Object ref = this.unionAdZoneId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.unionAdZoneId_ = s;
            return s;
        }

        public ByteString getUnionAdZoneIdBytes() {
            Object ref = this.unionAdZoneId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.unionAdZoneId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public int getProfitMargin() {
            return this.profitMargin_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!GeneratedMessage.isStringEmpty(this.adZoneId_)) {
                GeneratedMessage.writeString(output, 1, this.adZoneId_);
            }
            if (!GeneratedMessage.isStringEmpty(this.unionAdZoneId_)) {
                GeneratedMessage.writeString(output, 2, this.unionAdZoneId_);
            }
            int profitMargin = this.profitMargin_;
            if (profitMargin != 0) {
                output.writeInt32(3, profitMargin);
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int memoized = this.memoizedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            if (!GeneratedMessage.isStringEmpty(this.adZoneId_)) {
                size = 0 + GeneratedMessage.computeStringSize(1, this.adZoneId_);
            }
            if (!GeneratedMessage.isStringEmpty(this.unionAdZoneId_)) {
                size += GeneratedMessage.computeStringSize(2, this.unionAdZoneId_);
            }
            int profitMargin = this.profitMargin_;
            if (profitMargin != 0) {
                size += CodedOutputStream.computeInt32Size(3, profitMargin);
            }
            int totalSize = size + getUnknownFields().getSerializedSize();
            this.memoizedSize = totalSize;
            return totalSize;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UnionZoneOption)) {
                return super.equals(obj);
            }
            UnionZoneOption other = (UnionZoneOption) obj;
            if (!getAdZoneId().equals(other.getAdZoneId()) || !getUnionAdZoneId().equals(other.getUnionAdZoneId()) || getProfitMargin() != other.getProfitMargin() || !getUnknownFields().equals(other.getUnknownFields())) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            int hash = (((((((((((((41 * 19) + getDescriptor().hashCode()) * 37) + 1) * 53) + getAdZoneId().hashCode()) * 37) + 2) * 53) + getUnionAdZoneId().hashCode()) * 37) + 3) * 53) + getProfitMargin();
            int hash2 = (hash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static UnionZoneOption parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UnionZoneOption parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UnionZoneOption parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UnionZoneOption parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UnionZoneOption parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UnionZoneOption parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UnionZoneOption parseFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static UnionZoneOption parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static UnionZoneOption parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static UnionZoneOption parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static UnionZoneOption parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static UnionZoneOption parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(UnionZoneOption prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        public static UnionZoneOption getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<UnionZoneOption> parser() {
            return PARSER;
        }

        public Parser<UnionZoneOption> getParserForType() {
            return PARSER;
        }

        public UnionZoneOption getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements UnionZoneOptionOrBuilder {
            public Object adZoneId_ = "";
            public int bitField0_;
            public int profitMargin_;
            public Object unionAdZoneId_ = "";

            public static final Descriptors.Descriptor getDescriptor() {
                return UnionConfig.internal_static_dm_sdk_UnionZoneOption_descriptor;
            }

            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return UnionConfig.internal_static_dm_sdk_UnionZoneOption_fieldAccessorTable.ensureFieldAccessorsInitialized(UnionZoneOption.class, Builder.class);
            }

            private Builder() {
            }

            private Builder(AbstractMessage.BuilderParent parent) {
                super(parent);
            }

            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.adZoneId_ = "";
                this.unionAdZoneId_ = "";
                this.profitMargin_ = 0;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return UnionConfig.internal_static_dm_sdk_UnionZoneOption_descriptor;
            }

            public UnionZoneOption getDefaultInstanceForType() {
                return UnionZoneOption.getDefaultInstance();
            }

            public UnionZoneOption build() {
                UnionZoneOption result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public UnionZoneOption buildPartial() {
                UnionZoneOption result = new UnionZoneOption(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            private void buildPartial0(UnionZoneOption result) {
                int from_bitField0_ = this.bitField0_;
                if ((from_bitField0_ & 1) != 0) {
                    result.adZoneId_ = this.adZoneId_;
                }
                if ((from_bitField0_ & 2) != 0) {
                    result.unionAdZoneId_ = this.unionAdZoneId_;
                }
                if ((from_bitField0_ & 4) != 0) {
                    result.profitMargin_ = this.profitMargin_;
                }
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof UnionZoneOption) {
                    return mergeFrom((UnionZoneOption) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(UnionZoneOption other) {
                if (other == UnionZoneOption.getDefaultInstance()) {
                    return this;
                }
                if (!other.getAdZoneId().isEmpty()) {
                    this.adZoneId_ = other.adZoneId_;
                    this.bitField0_ |= 1;
                    onChanged();
                }
                if (!other.getUnionAdZoneId().isEmpty()) {
                    this.unionAdZoneId_ = other.unionAdZoneId_;
                    this.bitField0_ |= 2;
                    onChanged();
                }
                if (other.getProfitMargin() != 0) {
                    setProfitMargin(other.getProfitMargin());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry != null) {
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag != 10) {
                                    if (tag != 18) {
                                        if (tag == 24) {
                                            this.profitMargin_ = input.readInt32();
                                            this.bitField0_ |= 4;
                                        } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                            done = true;
                                        }
                                    } else {
                                        this.unionAdZoneId_ = input.readStringRequireUtf8();
                                        this.bitField0_ |= 2;
                                    }
                                } else {
                                    this.adZoneId_ = input.readStringRequireUtf8();
                                    this.bitField0_ |= 1;
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            onChanged();
                            throw e.unwrapIOException();
                        } catch (Throwable th) {
                            onChanged();
                            throw th;
                        }
                    }
                    onChanged();
                    return this;
                }
                throw null;
            }

            public String getAdZoneId() {
                Object ref = this.adZoneId_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.adZoneId_ = s;
                    return s;
                }
                return (String) ref;
            }

            public ByteString getAdZoneIdBytes() {
                Object ref = this.adZoneId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.adZoneId_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setAdZoneId(String value) {
                if (value != null) {
                    this.adZoneId_ = value;
                    this.bitField0_ |= 1;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder clearAdZoneId() {
                this.adZoneId_ = UnionZoneOption.getDefaultInstance().getAdZoneId();
                this.bitField0_ &= -2;
                onChanged();
                return this;
            }

            public Builder setAdZoneIdBytes(ByteString value) {
                if (value != null) {
                    GeneratedMessage.checkByteStringIsUtf8(value);
                    this.adZoneId_ = value;
                    this.bitField0_ |= 1;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public String getUnionAdZoneId() {
                Object ref = this.unionAdZoneId_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.unionAdZoneId_ = s;
                    return s;
                }
                return (String) ref;
            }

            public ByteString getUnionAdZoneIdBytes() {
                Object ref = this.unionAdZoneId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.unionAdZoneId_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setUnionAdZoneId(String value) {
                if (value != null) {
                    this.unionAdZoneId_ = value;
                    this.bitField0_ |= 2;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder clearUnionAdZoneId() {
                this.unionAdZoneId_ = UnionZoneOption.getDefaultInstance().getUnionAdZoneId();
                this.bitField0_ &= -3;
                onChanged();
                return this;
            }

            public Builder setUnionAdZoneIdBytes(ByteString value) {
                if (value != null) {
                    GeneratedMessage.checkByteStringIsUtf8(value);
                    this.unionAdZoneId_ = value;
                    this.bitField0_ |= 2;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public int getProfitMargin() {
                return this.profitMargin_;
            }

            public Builder setProfitMargin(int value) {
                this.profitMargin_ = value;
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Builder clearProfitMargin() {
                this.bitField0_ &= -5;
                this.profitMargin_ = 0;
                onChanged();
                return this;
            }
        }
    }

    public static final class UnionConfiguration extends GeneratedMessage implements UnionConfigurationOrBuilder {
        public static final int APPLICATION_ID_FIELD_NUMBER = 6;
        public static final int BANNER_REQ_TIMEOUT_FIELD_NUMBER = 9;
        public static final int CACHE_VALIDITY_FIELD_NUMBER = 12;
        public static final int EXCHANGE_ID_FIELD_NUMBER = 5;
        public static final int FEED_REQ_TIMEOUT_FIELD_NUMBER = 8;
        public static final int INTERACTION_REQ_TIMEOUT_FIELD_NUMBER = 10;
        public static final int REWARD_VIDEO_REQ_TIMEOUT_FIELD_NUMBER = 11;
        public static final int SPLASH_REQ_TIMEOUT_FIELD_NUMBER = 7;
        public static final int UNION_DSP_OPTION_FIELD_NUMBER = 4;
        public static final int VERSION_FIELD_NUMBER = 1;

        static {
            RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 27, 1, "", UnionConfiguration.class.getName());
        }

        public static final UnionConfiguration DEFAULT_INSTANCE = new UnionConfiguration();
        public static final Parser<UnionConfiguration> PARSER = new AbstractParser<UnionConfiguration>() {
            public UnionConfiguration parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = UnionConfiguration.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                    return builder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builder.buildPartial());
                }
            }
        };
        public static final long serialVersionUID = 0;
        public int applicationId_;
        public int bannerReqTimeout_;
        public int cacheValidity_;
        public int exchangeId_;
        public int feedReqTimeout_;
        public int interactionReqTimeout_;
        public byte memoizedIsInitialized;
        public int rewardVideoReqTimeout_;
        public int splashReqTimeout_;
        public List<UnionDspOption> unionDspOption_;
        public volatile Object version_;

        private UnionConfiguration(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.version_ = "";
            this.exchangeId_ = 0;
            this.applicationId_ = 0;
            this.splashReqTimeout_ = 0;
            this.feedReqTimeout_ = 0;
            this.bannerReqTimeout_ = 0;
            this.interactionReqTimeout_ = 0;
            this.rewardVideoReqTimeout_ = 0;
            this.cacheValidity_ = 0;
            this.memoizedIsInitialized = -1;
        }

        public UnionConfiguration() {
            this.version_ = "";
            this.exchangeId_ = 0;
            this.applicationId_ = 0;
            this.splashReqTimeout_ = 0;
            this.feedReqTimeout_ = 0;
            this.bannerReqTimeout_ = 0;
            this.interactionReqTimeout_ = 0;
            this.rewardVideoReqTimeout_ = 0;
            this.cacheValidity_ = 0;
            this.memoizedIsInitialized = -1;
            this.version_ = "";
            this.unionDspOption_ = Collections.emptyList();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return UnionConfig.internal_static_dm_sdk_UnionConfiguration_descriptor;
        }

        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return UnionConfig.internal_static_dm_sdk_UnionConfiguration_fieldAccessorTable.ensureFieldAccessorsInitialized(UnionConfiguration.class, Builder.class);
        }

        public String getVersion() {
            Object ref = this.version_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.version_ = s;
            return s;
        }

        public ByteString getVersionBytes() {
            Object ref = this.version_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.version_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public List<UnionDspOption> getUnionDspOptionList() {
            return this.unionDspOption_;
        }

        public List<? extends UnionDspOptionOrBuilder> getUnionDspOptionOrBuilderList() {
            return this.unionDspOption_;
        }

        public int getUnionDspOptionCount() {
            return this.unionDspOption_.size();
        }

        public UnionDspOption getUnionDspOption(int index) {
            return this.unionDspOption_.get(index);
        }

        public UnionDspOptionOrBuilder getUnionDspOptionOrBuilder(int index) {
            return this.unionDspOption_.get(index);
        }

        public int getExchangeId() {
            return this.exchangeId_;
        }

        public int getApplicationId() {
            return this.applicationId_;
        }

        public int getSplashReqTimeout() {
            return this.splashReqTimeout_;
        }

        public int getFeedReqTimeout() {
            return this.feedReqTimeout_;
        }

        public int getBannerReqTimeout() {
            return this.bannerReqTimeout_;
        }

        public int getInteractionReqTimeout() {
            return this.interactionReqTimeout_;
        }

        public int getRewardVideoReqTimeout() {
            return this.rewardVideoReqTimeout_;
        }

        public int getCacheValidity() {
            return this.cacheValidity_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!GeneratedMessage.isStringEmpty(this.version_)) {
                GeneratedMessage.writeString(output, 1, this.version_);
            }
            for (int i = 0; i < this.unionDspOption_.size(); i++) {
                output.writeMessage(4, this.unionDspOption_.get(i));
            }
            int exchangeId = this.exchangeId_;
            if (exchangeId != 0) {
                output.writeInt32(5, exchangeId);
            }
            int applicationId = this.applicationId_;
            if (applicationId != 0) {
                output.writeInt32(6, applicationId);
            }
            int splashReqTimeout = this.splashReqTimeout_;
            if (splashReqTimeout != 0) {
                output.writeInt32(7, splashReqTimeout);
            }
            int feedReqTimeout = this.feedReqTimeout_;
            if (feedReqTimeout != 0) {
                output.writeInt32(8, feedReqTimeout);
            }
            int bannerReqTimeout = this.bannerReqTimeout_;
            if (bannerReqTimeout != 0) {
                output.writeInt32(9, bannerReqTimeout);
            }
            int interactionReqTimeout = this.interactionReqTimeout_;
            if (interactionReqTimeout != 0) {
                output.writeInt32(10, interactionReqTimeout);
            }
            int rewardVideoReqTimeout = this.rewardVideoReqTimeout_;
            if (rewardVideoReqTimeout != 0) {
                output.writeInt32(11, rewardVideoReqTimeout);
            }
            int cacheValidity = this.cacheValidity_;
            if (cacheValidity != 0) {
                output.writeInt32(12, cacheValidity);
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int memoized = this.memoizedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            if (!GeneratedMessage.isStringEmpty(this.version_)) {
                size = 0 + GeneratedMessage.computeStringSize(1, this.version_);
            }
            for (int i = 0; i < this.unionDspOption_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(4, this.unionDspOption_.get(i));
            }
            int exchangeId = this.exchangeId_;
            if (exchangeId != 0) {
                size += CodedOutputStream.computeInt32Size(5, exchangeId);
            }
            int applicationId = this.applicationId_;
            if (applicationId != 0) {
                size += CodedOutputStream.computeInt32Size(6, applicationId);
            }
            int splashReqTimeout = this.splashReqTimeout_;
            if (splashReqTimeout != 0) {
                size += CodedOutputStream.computeInt32Size(7, splashReqTimeout);
            }
            int feedReqTimeout = this.feedReqTimeout_;
            if (feedReqTimeout != 0) {
                size += CodedOutputStream.computeInt32Size(8, feedReqTimeout);
            }
            int bannerReqTimeout = this.bannerReqTimeout_;
            if (bannerReqTimeout != 0) {
                size += CodedOutputStream.computeInt32Size(9, bannerReqTimeout);
            }
            int interactionReqTimeout = this.interactionReqTimeout_;
            if (interactionReqTimeout != 0) {
                size += CodedOutputStream.computeInt32Size(10, interactionReqTimeout);
            }
            int rewardVideoReqTimeout = this.rewardVideoReqTimeout_;
            if (rewardVideoReqTimeout != 0) {
                size += CodedOutputStream.computeInt32Size(11, rewardVideoReqTimeout);
            }
            int cacheValidity = this.cacheValidity_;
            if (cacheValidity != 0) {
                size += CodedOutputStream.computeInt32Size(12, cacheValidity);
            }
            int totalSize = size + getUnknownFields().getSerializedSize();
            this.memoizedSize = totalSize;
            return totalSize;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UnionConfiguration)) {
                return super.equals(obj);
            }
            UnionConfiguration other = (UnionConfiguration) obj;
            if (!getVersion().equals(other.getVersion()) || !getUnionDspOptionList().equals(other.getUnionDspOptionList()) || getExchangeId() != other.getExchangeId() || getApplicationId() != other.getApplicationId() || getSplashReqTimeout() != other.getSplashReqTimeout() || getFeedReqTimeout() != other.getFeedReqTimeout() || getBannerReqTimeout() != other.getBannerReqTimeout() || getInteractionReqTimeout() != other.getInteractionReqTimeout() || getRewardVideoReqTimeout() != other.getRewardVideoReqTimeout() || getCacheValidity() != other.getCacheValidity() || !getUnknownFields().equals(other.getUnknownFields())) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            int hash = ((((41 * 19) + getDescriptor().hashCode()) * 37) + 1) * 53;
            int hash2 = hash + getVersion().hashCode();
            if (getUnionDspOptionCount() > 0) {
                hash = (((hash2 * 37) + 4) * 53) + getUnionDspOptionList().hashCode();
                hash2 = hash;
            }
            int hash3 = (((((((((((((((((((((((((((((((hash2 * 37) + 5) * 53) + getExchangeId()) * 37) + 6) * 53) + getApplicationId()) * 37) + 7) * 53) + getSplashReqTimeout()) * 37) + 8) * 53) + getFeedReqTimeout()) * 37) + 9) * 53) + getBannerReqTimeout()) * 37) + 10) * 53) + getInteractionReqTimeout()) * 37) + 11) * 53) + getRewardVideoReqTimeout()) * 37) + 12) * 53) + getCacheValidity();
            int hash4 = (hash3 * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash4;
            return hash4;
        }

        public static UnionConfiguration parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UnionConfiguration parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UnionConfiguration parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UnionConfiguration parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UnionConfiguration parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UnionConfiguration parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UnionConfiguration parseFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static UnionConfiguration parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static UnionConfiguration parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static UnionConfiguration parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static UnionConfiguration parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static UnionConfiguration parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(UnionConfiguration prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(AbstractMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        public static UnionConfiguration getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<UnionConfiguration> parser() {
            return PARSER;
        }

        public Parser<UnionConfiguration> getParserForType() {
            return PARSER;
        }

        public UnionConfiguration getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements UnionConfigurationOrBuilder {
            public int applicationId_;
            public int bannerReqTimeout_;
            public int bitField0_;
            public int cacheValidity_;
            public int exchangeId_;
            public int feedReqTimeout_;
            public int interactionReqTimeout_;
            public int rewardVideoReqTimeout_;
            public int splashReqTimeout_;
            public RepeatedFieldBuilder<UnionDspOption, UnionDspOption.Builder, UnionDspOptionOrBuilder> unionDspOptionBuilder_;
            public List<UnionDspOption> unionDspOption_ = Collections.emptyList();
            public Object version_ = "";

            public static final Descriptors.Descriptor getDescriptor() {
                return UnionConfig.internal_static_dm_sdk_UnionConfiguration_descriptor;
            }

            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return UnionConfig.internal_static_dm_sdk_UnionConfiguration_fieldAccessorTable.ensureFieldAccessorsInitialized(UnionConfiguration.class, Builder.class);
            }

            private Builder() {
            }

            private Builder(AbstractMessage.BuilderParent parent) {
                super(parent);
            }

            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.version_ = "";
                RepeatedFieldBuilder<UnionDspOption, UnionDspOption.Builder, UnionDspOptionOrBuilder> repeatedFieldBuilder = this.unionDspOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    this.unionDspOption_ = Collections.emptyList();
                } else {
                    this.unionDspOption_ = null;
                    repeatedFieldBuilder.clear();
                }
                this.bitField0_ &= -3;
                this.exchangeId_ = 0;
                this.applicationId_ = 0;
                this.splashReqTimeout_ = 0;
                this.feedReqTimeout_ = 0;
                this.bannerReqTimeout_ = 0;
                this.interactionReqTimeout_ = 0;
                this.rewardVideoReqTimeout_ = 0;
                this.cacheValidity_ = 0;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return UnionConfig.internal_static_dm_sdk_UnionConfiguration_descriptor;
            }

            public UnionConfiguration getDefaultInstanceForType() {
                return UnionConfiguration.getDefaultInstance();
            }

            public UnionConfiguration build() {
                UnionConfiguration result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public UnionConfiguration buildPartial() {
                UnionConfiguration result = new UnionConfiguration(this);
                buildPartialRepeatedFields(result);
                if (this.bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            private void buildPartialRepeatedFields(UnionConfiguration result) {
                RepeatedFieldBuilder<UnionDspOption, UnionDspOption.Builder, UnionDspOptionOrBuilder> repeatedFieldBuilder = this.unionDspOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    if ((this.bitField0_ & 2) != 0) {
                        this.unionDspOption_ = Collections.unmodifiableList(this.unionDspOption_);
                        this.bitField0_ &= -3;
                    }
                    result.unionDspOption_ = this.unionDspOption_;
                    return;
                }
                result.unionDspOption_ = repeatedFieldBuilder.build();
            }

            private void buildPartial0(UnionConfiguration result) {
                int from_bitField0_ = this.bitField0_;
                if ((from_bitField0_ & 1) != 0) {
                    result.version_ = this.version_;
                }
                if ((from_bitField0_ & 4) != 0) {
                    result.exchangeId_ = this.exchangeId_;
                }
                if ((from_bitField0_ & 8) != 0) {
                    result.applicationId_ = this.applicationId_;
                }
                if ((from_bitField0_ & 16) != 0) {
                    result.splashReqTimeout_ = this.splashReqTimeout_;
                }
                if ((from_bitField0_ & 32) != 0) {
                    result.feedReqTimeout_ = this.feedReqTimeout_;
                }
                if ((from_bitField0_ & 64) != 0) {
                    result.bannerReqTimeout_ = this.bannerReqTimeout_;
                }
                if ((from_bitField0_ & 128) != 0) {
                    result.interactionReqTimeout_ = this.interactionReqTimeout_;
                }
                if ((from_bitField0_ & 256) != 0) {
                    result.rewardVideoReqTimeout_ = this.rewardVideoReqTimeout_;
                }
                if ((from_bitField0_ & 512) != 0) {
                    result.cacheValidity_ = this.cacheValidity_;
                }
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof UnionConfiguration) {
                    return mergeFrom((UnionConfiguration) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(UnionConfiguration other) {
                if (other == UnionConfiguration.getDefaultInstance()) {
                    return this;
                }
                if (!other.getVersion().isEmpty()) {
                    this.version_ = other.version_;
                    this.bitField0_ |= 1;
                    onChanged();
                }
                if (this.unionDspOptionBuilder_ == null) {
                    if (!other.unionDspOption_.isEmpty()) {
                        if (this.unionDspOption_.isEmpty()) {
                            this.unionDspOption_ = other.unionDspOption_;
                            this.bitField0_ &= -3;
                        } else {
                            ensureUnionDspOptionIsMutable();
                            this.unionDspOption_.addAll(other.unionDspOption_);
                        }
                        onChanged();
                    }
                } else if (!other.unionDspOption_.isEmpty()) {
                    if (this.unionDspOptionBuilder_.isEmpty()) {
                        this.unionDspOptionBuilder_.dispose();
                        this.unionDspOptionBuilder_ = null;
                        this.unionDspOption_ = other.unionDspOption_;
                        this.bitField0_ &= -3;
                        this.unionDspOptionBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? getUnionDspOptionFieldBuilder() : null;
                    } else {
                        this.unionDspOptionBuilder_.addAllMessages(other.unionDspOption_);
                    }
                }
                if (other.getExchangeId() != 0) {
                    setExchangeId(other.getExchangeId());
                }
                if (other.getApplicationId() != 0) {
                    setApplicationId(other.getApplicationId());
                }
                if (other.getSplashReqTimeout() != 0) {
                    setSplashReqTimeout(other.getSplashReqTimeout());
                }
                if (other.getFeedReqTimeout() != 0) {
                    setFeedReqTimeout(other.getFeedReqTimeout());
                }
                if (other.getBannerReqTimeout() != 0) {
                    setBannerReqTimeout(other.getBannerReqTimeout());
                }
                if (other.getInteractionReqTimeout() != 0) {
                    setInteractionReqTimeout(other.getInteractionReqTimeout());
                }
                if (other.getRewardVideoReqTimeout() != 0) {
                    setRewardVideoReqTimeout(other.getRewardVideoReqTimeout());
                }
                if (other.getCacheValidity() != 0) {
                    setCacheValidity(other.getCacheValidity());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry != null) {
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 10) {
                                    this.version_ = input.readStringRequireUtf8();
                                    this.bitField0_ |= 1;
                                } else if (tag == 34) {
                                    UnionDspOption m = (UnionDspOption) input.readMessage(UnionDspOption.parser(), extensionRegistry);
                                    RepeatedFieldBuilder<UnionDspOption, UnionDspOption.Builder, UnionDspOptionOrBuilder> repeatedFieldBuilder = this.unionDspOptionBuilder_;
                                    if (repeatedFieldBuilder == null) {
                                        ensureUnionDspOptionIsMutable();
                                        this.unionDspOption_.add(m);
                                    } else {
                                        repeatedFieldBuilder.addMessage(m);
                                    }
                                } else if (tag == 40) {
                                    this.exchangeId_ = input.readInt32();
                                    this.bitField0_ |= 4;
                                } else if (tag == 48) {
                                    this.applicationId_ = input.readInt32();
                                    this.bitField0_ |= 8;
                                } else if (tag == 56) {
                                    this.splashReqTimeout_ = input.readInt32();
                                    this.bitField0_ |= 16;
                                } else if (tag == 64) {
                                    this.feedReqTimeout_ = input.readInt32();
                                    this.bitField0_ |= 32;
                                } else if (tag == 72) {
                                    this.bannerReqTimeout_ = input.readInt32();
                                    this.bitField0_ |= 64;
                                } else if (tag == 80) {
                                    this.interactionReqTimeout_ = input.readInt32();
                                    this.bitField0_ |= 128;
                                } else if (tag == 88) {
                                    this.rewardVideoReqTimeout_ = input.readInt32();
                                    this.bitField0_ |= 256;
                                } else if (tag == 96) {
                                    this.cacheValidity_ = input.readInt32();
                                    this.bitField0_ |= 512;
                                } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            onChanged();
                            throw e.unwrapIOException();
                        } catch (Throwable th) {
                            onChanged();
                            throw th;
                        }
                    }
                    onChanged();
                    return this;
                }
                throw null;
            }

            public String getVersion() {
                Object ref = this.version_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.version_ = s;
                    return s;
                }
                return (String) ref;
            }

            public ByteString getVersionBytes() {
                Object ref = this.version_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.version_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setVersion(String value) {
                if (value != null) {
                    this.version_ = value;
                    this.bitField0_ |= 1;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder clearVersion() {
                this.version_ = UnionConfiguration.getDefaultInstance().getVersion();
                this.bitField0_ &= -2;
                onChanged();
                return this;
            }

            public Builder setVersionBytes(ByteString value) {
                if (value != null) {
                    GeneratedMessage.checkByteStringIsUtf8(value);
                    this.version_ = value;
                    this.bitField0_ |= 1;
                    onChanged();
                    return this;
                }
                throw null;
            }

            private void ensureUnionDspOptionIsMutable() {
                if ((this.bitField0_ & 2) == 0) {
                    this.unionDspOption_ = new ArrayList(this.unionDspOption_);
                    this.bitField0_ |= 2;
                }
            }

            public List<UnionDspOption> getUnionDspOptionList() {
                RepeatedFieldBuilder<UnionDspOption, UnionDspOption.Builder, UnionDspOptionOrBuilder> repeatedFieldBuilder = this.unionDspOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    return Collections.unmodifiableList(this.unionDspOption_);
                }
                return repeatedFieldBuilder.getMessageList();
            }

            public int getUnionDspOptionCount() {
                RepeatedFieldBuilder<UnionDspOption, UnionDspOption.Builder, UnionDspOptionOrBuilder> repeatedFieldBuilder = this.unionDspOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.unionDspOption_.size();
                }
                return repeatedFieldBuilder.getCount();
            }

            public UnionDspOption getUnionDspOption(int index) {
                RepeatedFieldBuilder<UnionDspOption, UnionDspOption.Builder, UnionDspOptionOrBuilder> repeatedFieldBuilder = this.unionDspOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.unionDspOption_.get(index);
                }
                return (UnionDspOption) repeatedFieldBuilder.getMessage(index);
            }

            public Builder setUnionDspOption(int index, UnionDspOption value) {
                RepeatedFieldBuilder<UnionDspOption, UnionDspOption.Builder, UnionDspOptionOrBuilder> repeatedFieldBuilder = this.unionDspOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    if (value != null) {
                        ensureUnionDspOptionIsMutable();
                        this.unionDspOption_.set(index, value);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilder.setMessage(index, value);
                }
                return this;
            }

            public Builder setUnionDspOption(int index, UnionDspOption.Builder builderForValue) {
                RepeatedFieldBuilder<UnionDspOption, UnionDspOption.Builder, UnionDspOptionOrBuilder> repeatedFieldBuilder = this.unionDspOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureUnionDspOptionIsMutable();
                    this.unionDspOption_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addUnionDspOption(UnionDspOption value) {
                RepeatedFieldBuilder<UnionDspOption, UnionDspOption.Builder, UnionDspOptionOrBuilder> repeatedFieldBuilder = this.unionDspOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    if (value != null) {
                        ensureUnionDspOptionIsMutable();
                        this.unionDspOption_.add(value);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilder.addMessage(value);
                }
                return this;
            }

            public Builder addUnionDspOption(int index, UnionDspOption value) {
                RepeatedFieldBuilder<UnionDspOption, UnionDspOption.Builder, UnionDspOptionOrBuilder> repeatedFieldBuilder = this.unionDspOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    if (value != null) {
                        ensureUnionDspOptionIsMutable();
                        this.unionDspOption_.add(index, value);
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    repeatedFieldBuilder.addMessage(index, value);
                }
                return this;
            }

            public Builder addUnionDspOption(UnionDspOption.Builder builderForValue) {
                RepeatedFieldBuilder<UnionDspOption, UnionDspOption.Builder, UnionDspOptionOrBuilder> repeatedFieldBuilder = this.unionDspOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureUnionDspOptionIsMutable();
                    this.unionDspOption_.add(builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addUnionDspOption(int index, UnionDspOption.Builder builderForValue) {
                RepeatedFieldBuilder<UnionDspOption, UnionDspOption.Builder, UnionDspOptionOrBuilder> repeatedFieldBuilder = this.unionDspOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureUnionDspOptionIsMutable();
                    this.unionDspOption_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllUnionDspOption(Iterable<? extends UnionDspOption> values) {
                RepeatedFieldBuilder<UnionDspOption, UnionDspOption.Builder, UnionDspOptionOrBuilder> repeatedFieldBuilder = this.unionDspOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureUnionDspOptionIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.unionDspOption_);
                    onChanged();
                } else {
                    repeatedFieldBuilder.addAllMessages(values);
                }
                return this;
            }

            public Builder clearUnionDspOption() {
                RepeatedFieldBuilder<UnionDspOption, UnionDspOption.Builder, UnionDspOptionOrBuilder> repeatedFieldBuilder = this.unionDspOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    this.unionDspOption_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                    onChanged();
                } else {
                    repeatedFieldBuilder.clear();
                }
                return this;
            }

            public Builder removeUnionDspOption(int index) {
                RepeatedFieldBuilder<UnionDspOption, UnionDspOption.Builder, UnionDspOptionOrBuilder> repeatedFieldBuilder = this.unionDspOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureUnionDspOptionIsMutable();
                    this.unionDspOption_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilder.remove(index);
                }
                return this;
            }

            public UnionDspOption.Builder getUnionDspOptionBuilder(int index) {
                return (UnionDspOption.Builder) getUnionDspOptionFieldBuilder().getBuilder(index);
            }

            public UnionDspOptionOrBuilder getUnionDspOptionOrBuilder(int index) {
                RepeatedFieldBuilder<UnionDspOption, UnionDspOption.Builder, UnionDspOptionOrBuilder> repeatedFieldBuilder = this.unionDspOptionBuilder_;
                if (repeatedFieldBuilder == null) {
                    return this.unionDspOption_.get(index);
                }
                return (UnionDspOptionOrBuilder) repeatedFieldBuilder.getMessageOrBuilder(index);
            }

            public List<? extends UnionDspOptionOrBuilder> getUnionDspOptionOrBuilderList() {
                RepeatedFieldBuilder<UnionDspOption, UnionDspOption.Builder, UnionDspOptionOrBuilder> repeatedFieldBuilder = this.unionDspOptionBuilder_;
                if (repeatedFieldBuilder != null) {
                    return repeatedFieldBuilder.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.unionDspOption_);
            }

            public UnionDspOption.Builder addUnionDspOptionBuilder() {
                return (UnionDspOption.Builder) getUnionDspOptionFieldBuilder().addBuilder(UnionDspOption.getDefaultInstance());
            }

            public UnionDspOption.Builder addUnionDspOptionBuilder(int index) {
                return (UnionDspOption.Builder) getUnionDspOptionFieldBuilder().addBuilder(index, UnionDspOption.getDefaultInstance());
            }

            public List<UnionDspOption.Builder> getUnionDspOptionBuilderList() {
                return getUnionDspOptionFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<UnionDspOption, UnionDspOption.Builder, UnionDspOptionOrBuilder> getUnionDspOptionFieldBuilder() {
                if (this.unionDspOptionBuilder_ == null) {
                    this.unionDspOptionBuilder_ = new RepeatedFieldBuilder<>(this.unionDspOption_, (this.bitField0_ & 2) != 0, getParentForChildren(), isClean());
                    this.unionDspOption_ = null;
                }
                return this.unionDspOptionBuilder_;
            }

            public int getExchangeId() {
                return this.exchangeId_;
            }

            public Builder setExchangeId(int value) {
                this.exchangeId_ = value;
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Builder clearExchangeId() {
                this.bitField0_ &= -5;
                this.exchangeId_ = 0;
                onChanged();
                return this;
            }

            public int getApplicationId() {
                return this.applicationId_;
            }

            public Builder setApplicationId(int value) {
                this.applicationId_ = value;
                this.bitField0_ |= 8;
                onChanged();
                return this;
            }

            public Builder clearApplicationId() {
                this.bitField0_ &= -9;
                this.applicationId_ = 0;
                onChanged();
                return this;
            }

            public int getSplashReqTimeout() {
                return this.splashReqTimeout_;
            }

            public Builder setSplashReqTimeout(int value) {
                this.splashReqTimeout_ = value;
                this.bitField0_ |= 16;
                onChanged();
                return this;
            }

            public Builder clearSplashReqTimeout() {
                this.bitField0_ &= -17;
                this.splashReqTimeout_ = 0;
                onChanged();
                return this;
            }

            public int getFeedReqTimeout() {
                return this.feedReqTimeout_;
            }

            public Builder setFeedReqTimeout(int value) {
                this.feedReqTimeout_ = value;
                this.bitField0_ |= 32;
                onChanged();
                return this;
            }

            public Builder clearFeedReqTimeout() {
                this.bitField0_ &= -33;
                this.feedReqTimeout_ = 0;
                onChanged();
                return this;
            }

            public int getBannerReqTimeout() {
                return this.bannerReqTimeout_;
            }

            public Builder setBannerReqTimeout(int value) {
                this.bannerReqTimeout_ = value;
                this.bitField0_ |= 64;
                onChanged();
                return this;
            }

            public Builder clearBannerReqTimeout() {
                this.bitField0_ &= -65;
                this.bannerReqTimeout_ = 0;
                onChanged();
                return this;
            }

            public int getInteractionReqTimeout() {
                return this.interactionReqTimeout_;
            }

            public Builder setInteractionReqTimeout(int value) {
                this.interactionReqTimeout_ = value;
                this.bitField0_ |= 128;
                onChanged();
                return this;
            }

            public Builder clearInteractionReqTimeout() {
                this.bitField0_ &= -129;
                this.interactionReqTimeout_ = 0;
                onChanged();
                return this;
            }

            public int getRewardVideoReqTimeout() {
                return this.rewardVideoReqTimeout_;
            }

            public Builder setRewardVideoReqTimeout(int value) {
                this.rewardVideoReqTimeout_ = value;
                this.bitField0_ |= 256;
                onChanged();
                return this;
            }

            public Builder clearRewardVideoReqTimeout() {
                this.bitField0_ &= -257;
                this.rewardVideoReqTimeout_ = 0;
                onChanged();
                return this;
            }

            public int getCacheValidity() {
                return this.cacheValidity_;
            }

            public Builder setCacheValidity(int value) {
                this.cacheValidity_ = value;
                this.bitField0_ |= 512;
                onChanged();
                return this;
            }

            public Builder clearCacheValidity() {
                this.bitField0_ &= -513;
                this.cacheValidity_ = 0;
                onChanged();
                return this;
            }
        }
    }
}
