/*
 * Holds the protobuf message that reports a newly created web dialog: the browser id, the dialog
 * id, the initial bounds rectangle and a scale factor. It also implements the event interface of
 * the same simple name. Bytes come in through the static parseFrom methods, which all go through
 * PARSER into the private stream constructor; bytes go out through writeTo, and getSerializedSize
 * computes and caches their size. The three nested-message fields use null to mean absent, while
 * the scale factor has no presence and 0 counts as unset. The nested Builder collects values,
 * sometimes through lazily created field builders, and buildPartial copies them into a new
 * immutable message.
 */
package com.teamdev.jxbrowser.browser.internal.rpc;

import com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions;
import com.teamdev.jxbrowser.deps.com.google.protobuf.AbstractParser;
import com.teamdev.jxbrowser.deps.com.google.protobuf.ByteString;
import com.teamdev.jxbrowser.deps.com.google.protobuf.CodedInputStream;
import com.teamdev.jxbrowser.deps.com.google.protobuf.CodedOutputStream;
import com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors;
import com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite;
import com.teamdev.jxbrowser.deps.com.google.protobuf.GeneratedMessageV3;
import com.teamdev.jxbrowser.deps.com.google.protobuf.Internal;
import com.teamdev.jxbrowser.deps.com.google.protobuf.InvalidProtocolBufferException;
import com.teamdev.jxbrowser.deps.com.google.protobuf.Message;
import com.teamdev.jxbrowser.deps.com.google.protobuf.Parser;
import com.teamdev.jxbrowser.deps.com.google.protobuf.SingleFieldBuilderV3;
import com.teamdev.jxbrowser.deps.com.google.protobuf.UnknownFieldSet;
import com.teamdev.jxbrowser.internal.rpc.BrowserId;
import com.teamdev.jxbrowser.internal.rpc.BrowserIdOrBuilder;
import com.teamdev.jxbrowser.internal.rpc.WebDialogId;
import com.teamdev.jxbrowser.internal.rpc.WebDialogIdOrBuilder;
import com.teamdev.jxbrowser.ui.internal.rpc.Rect;
import com.teamdev.jxbrowser.ui.internal.rpc.RectOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 * Information issued when a new web dialog is created.
 * </pre>
 *
 * Protobuf type {@code teamdev.browsercore.browser.WebDialogCreated}
 */
public  final class WebDialogCreated extends
    GeneratedMessageV3 implements
    com.teamdev.jxbrowser.browser.event.internal.WebDialogCreated,
    // @@protoc_insertion_point(message_implements:teamdev.browsercore.browser.WebDialogCreated)
    WebDialogCreatedOrBuilder {
  /**
   * Fixed serial version used by Java serialization of this message class.
   */
  private static final long serialVersionUID = 0L;
  // Use WebDialogCreated.newBuilder() to construct.
  private WebDialogCreated(GeneratedMessageV3.Builder<?> builder) {
    // Only superclass state, such as unknown fields, is taken from the builder here; buildPartial
    // assigns each field directly after this constructor returns.
    super(builder);
  }
  /**
   * Produces the empty message: all three nested fields null (absent) and scale factor 0.
   * DEFAULT_INSTANCE and the stream constructor both start from it.
   */
  private WebDialogCreated() {
  }

  @Override
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Supplies a fresh empty instance whenever the library's base class needs a new object of this
    // type.
    return new WebDialogCreated();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Holds fields whose numbers this message does not know, so they survive a read followed by a
    // rewrite.
    return this.unknownFields;
  }
  private WebDialogCreated(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null extension registry is rejected before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag packs field number and wire type as number*8 + type. Field 1 length-delimited
        // is 1*8+2 = 10, field 2 is 18 and field 3 is 26. Field 4, a 64-bit double, is 4*8+1 = 33.
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at end of input, which ends the loop normally.
          case 0:
            done = true;
            break;
          default: {
            // Any other tag is kept in unknownFields. parseUnknownField returns false on an
            // end-group tag, which also stops reading. Java matches case labels by value, so
            // putting default first changes nothing.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            BrowserId.Builder subBuilder = null;
            // When field 1 appears more than once, the earlier value becomes a builder and the new
            // one is merged on top. For example, two chunks that each set a different subfield of
            // the id combine, and the second does not replace the first.
            if (browserId_ != null) {
              subBuilder = browserId_.toBuilder();
            }
            browserId_ = input.readMessage(BrowserId.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(browserId_);
              browserId_ = subBuilder.buildPartial();
            }

            break;
          }
          case 18: {
            WebDialogId.Builder subBuilder = null;
            // Same merge-on-repeat rule as field 1.
            if (webDialogId_ != null) {
              subBuilder = webDialogId_.toBuilder();
            }
            webDialogId_ = input.readMessage(WebDialogId.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(webDialogId_);
              webDialogId_ = subBuilder.buildPartial();
            }

            break;
          }
          case 26: {
            Rect.Builder subBuilder = null;
            // Same merge-on-repeat rule as field 1, applied to the bounds rectangle.
            if (initialBounds_ != null) {
              subBuilder = initialBounds_.toBuilder();
            }
            initialBounds_ = input.readMessage(Rect.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(initialBounds_);
              initialBounds_ = subBuilder.buildPartial();
            }

            break;
          }
          case 33: {

            // A scalar double has no merge step, so a later occurrence simply overwrites an
            // earlier one.
            scaleFactor_ = input.readDouble();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the fields read so far to the exception, so callers can recover the partial
      // message.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped, so every failure surfaces as
      // InvalidProtocolBufferException carrying the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even a partially read message has its unknown fields
      // set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    // Shared descriptor kept by BrowserWidgetProto; reflection and hashCode both rely on it.
    return BrowserWidgetProto.internal_static_teamdev_browsercore_browser_WebDialogCreated_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized sets up the reflective accessors on first use and returns
    // the same table afterwards.
    return BrowserWidgetProto.internal_static_teamdev_browsercore_browser_WebDialogCreated_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            WebDialogCreated.class, WebDialogCreated.Builder.class);
  }

  /**
   * These numbers match the tags read in the stream constructor, where tag = number*8 + wire type.
   */
  public static final int BROWSER_ID_FIELD_NUMBER = 1;
  /**
   * Null means absent. hasBrowserId reports this, and getBrowserId substitutes the default
   * instance.
   */
  private BrowserId browserId_;
  /**
   * <pre>
   * Id of the browser that should show this web dialog.
   * </pre>
   */
  public boolean hasBrowserId() {
    return browserId_ != null;
  }
  /**
   * <pre>
   * Id of the browser that should show this web dialog.
   * </pre>
   */
  public BrowserId getBrowserId() {
    // Never returns null, so callers must use hasBrowserId to tell an absent id from an empty one.
    return browserId_ == null ? BrowserId.getDefaultInstance() : browserId_;
  }
  /**
   * <pre>
   * Id of the browser that should show this web dialog.
   * </pre>
   */
  public BrowserIdOrBuilder getBrowserIdOrBuilder() {
    // A built message holds only plain values, so the read-only view is simply the message itself.
    return getBrowserId();
  }

  public static final int WEB_DIALOG_ID_FIELD_NUMBER = 2;
  /**
   * Same null-means-absent rule as browserId_.
   */
  private WebDialogId webDialogId_;
  /**
   * <pre>
   * Id of the new web dialog.
   * </pre>
   */
  public boolean hasWebDialogId() {
    return webDialogId_ != null;
  }
  /**
   * <pre>
   * Id of the new web dialog.
   * </pre>
   */
  public WebDialogId getWebDialogId() {
    return webDialogId_ == null ? WebDialogId.getDefaultInstance() : webDialogId_;
  }
  /**
   * <pre>
   * Id of the new web dialog.
   * </pre>
   */
  public WebDialogIdOrBuilder getWebDialogIdOrBuilder() {
    return getWebDialogId();
  }

  public static final int INITIAL_BOUNDS_FIELD_NUMBER = 3;
  /**
   * Null means no bounds were sent; getInitialBounds then yields an empty Rect instead.
   */
  private Rect initialBounds_;
  /**
   * <pre>
   * Initial bounds of the web dialog.
   * </pre>
   */
  public boolean hasInitialBounds() {
    return initialBounds_ != null;
  }
  /**
   * <pre>
   * Initial bounds of the web dialog.
   * </pre>
   */
  public Rect getInitialBounds() {
    return initialBounds_ == null ? Rect.getDefaultInstance() : initialBounds_;
  }
  /**
   * <pre>
   * Initial bounds of the web dialog.
   * </pre>
   */
  public RectOrBuilder getInitialBoundsOrBuilder() {
    return getInitialBounds();
  }

  public static final int SCALE_FACTOR_FIELD_NUMBER = 4;
  /**
   * Has no presence flag: 0 means both unset and set to 0, and writeTo omits it.
   */
  private double scaleFactor_;
  public double getScaleFactor() {
    return scaleFactor_;
  }

  /**
   * Cache for isInitialized: -1 not yet computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field here is checked, so the result always ends true and is cached as 1.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in ascending number order and absent messages are skipped.
    // getSerializedSize adds exactly the same fields, so its count matches what is written.
    if (browserId_ != null) {
      output.writeMessage(1, getBrowserId());
    }
    if (webDialogId_ != null) {
      output.writeMessage(2, getWebDialogId());
    }
    if (initialBounds_ != null) {
      output.writeMessage(3, getInitialBounds());
    }
    // The comparison is numeric, so both 0.0 and -0.0 are skipped; reading the bytes back then
    // yields 0.0.
    if (scaleFactor_ != 0D) {
      output.writeDouble(4, scaleFactor_);
    }
    // Unknown fields captured during parsing are written back after the known ones.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    // memoizedSize stays -1 until first computed. A built message cannot change, so the cached
    // value stays valid.
    if (size != -1) return size;

    size = 0;
    if (browserId_ != null) {
      // computeMessageSize counts the tag, the length prefix and the nested message's own bytes.
      size += CodedOutputStream
        .computeMessageSize(1, getBrowserId());
    }
    if (webDialogId_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getWebDialogId());
    }
    if (initialBounds_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, getInitialBounds());
    }
    if (scaleFactor_ != 0D) {
      // A double always takes 8 bytes plus a one-byte tag for field 4, so this adds 9.
      size += CodedOutputStream
        .computeDoubleSize(4, scaleFactor_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Objects of other types go to the superclass comparison instead of returning false at once.
    if (!(obj instanceof WebDialogCreated)) {
      return super.equals(obj);
    }
    WebDialogCreated other = (WebDialogCreated) obj;

    // Presence is compared first, so an absent id and a present but empty id are unequal, even
    // though both getters return an empty value.
    if (hasBrowserId() != other.hasBrowserId()) return false;
    if (hasBrowserId()) {
      if (!getBrowserId()
          .equals(other.getBrowserId())) return false;
    }
    if (hasWebDialogId() != other.hasWebDialogId()) return false;
    if (hasWebDialogId()) {
      if (!getWebDialogId()
          .equals(other.getWebDialogId())) return false;
    }
    if (hasInitialBounds() != other.hasInitialBounds()) return false;
    if (hasInitialBounds()) {
      if (!getInitialBounds()
          .equals(other.getInitialBounds())) return false;
    }
    // Raw bits are compared, so NaN equals NaN and -0.0 differs from 0.0. This matches hashCode,
    // which hashes the same bits.
    if (Double.doubleToLongBits(getScaleFactor())
        != Double.doubleToLongBits(
            other.getScaleFactor())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A stored 0 means not yet computed, so a hash that truly comes out 0 is recomputed on each
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Seeds the hash with the message type through its descriptor before any field is mixed in.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasBrowserId()) {
      // Each present field adds its number and then its value, so the same value in a different
      // field changes the hash.
      hash = (37 * hash) + BROWSER_ID_FIELD_NUMBER;
      hash = (53 * hash) + getBrowserId().hashCode();
    }
    if (hasWebDialogId()) {
      hash = (37 * hash) + WEB_DIALOG_ID_FIELD_NUMBER;
      hash = (53 * hash) + getWebDialogId().hashCode();
    }
    if (hasInitialBounds()) {
      hash = (37 * hash) + INITIAL_BOUNDS_FIELD_NUMBER;
      hash = (53 * hash) + getInitialBounds().hashCode();
    }
    // The scale factor is mixed in even when 0 because it has no presence, while absent message
    // fields add nothing.
    hash = (37 * hash) + SCALE_FACTOR_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        Double.doubleToLongBits(getScaleFactor()));
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static WebDialogCreated parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // The byte-based overloads hand the whole input to PARSER. They return the message or throw
    // InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static WebDialogCreated parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static WebDialogCreated parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WebDialogCreated parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static WebDialogCreated parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WebDialogCreated parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static WebDialogCreated parseFrom(InputStream input)
      throws IOException {
    // Stream overloads use parseWithIOException, so read errors from the stream come out as
    // IOException rather than wrapped.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static WebDialogCreated parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static WebDialogCreated parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first, then exactly that many bytes, so several messages can be
    // read in turn from one stream. Returns null when the stream is already at its end.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static WebDialogCreated parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static WebDialogCreated parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static WebDialogCreated parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the empty default instance, which toBuilder turns into a fresh Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(WebDialogCreated prototype) {
    // Copies the prototype's fields into a new builder. Later edits to the builder leave the
    // prototype unchanged.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so the merge is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder tied to a parent builder, so edits here reach the parent through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * Information issued when a new web dialog is created.
   * </pre>
   *
   * Protobuf type {@code teamdev.browsercore.browser.WebDialogCreated}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:teamdev.browsercore.browser.WebDialogCreated)
      WebDialogCreatedOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return BrowserWidgetProto.internal_static_teamdev_browsercore_browser_WebDialogCreated_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return BrowserWidgetProto.internal_static_teamdev_browsercore_browser_WebDialogCreated_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              WebDialogCreated.class, WebDialogCreated.Builder.class);
    }

    // Construct using com.teamdev.jxbrowser.browser.internal.rpc.WebDialogCreated.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      // parent is the builder that receives change notifications from this one.
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (WebDialogCreated.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      // For each message field, both the plain value and any field builder are dropped, so the
      // next access starts from absent.
      if (browserIdBuilder_ == null) {
        browserId_ = null;
      } else {
        browserId_ = null;
        browserIdBuilder_ = null;
      }
      if (webDialogIdBuilder_ == null) {
        webDialogId_ = null;
      } else {
        webDialogId_ = null;
        webDialogIdBuilder_ = null;
      }
      if (initialBoundsBuilder_ == null) {
        initialBounds_ = null;
      } else {
        initialBounds_ = null;
        initialBoundsBuilder_ = null;
      }
      // Resets the scale factor to 0, the same as never set.
      scaleFactor_ = 0D;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return BrowserWidgetProto.internal_static_teamdev_browsercore_browser_WebDialogCreated_descriptor;
    }

    @Override
    public WebDialogCreated getDefaultInstanceForType() {
      return WebDialogCreated.getDefaultInstance();
    }

    @Override
    public WebDialogCreated build() {
      WebDialogCreated result = buildPartial();
      // isInitialized always returns true here, so build and buildPartial give the same result.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public WebDialogCreated buildPartial() {
      // The constructor takes superclass state. Each field then comes from the plain value or, if
      // a field builder exists, from that builder's build().
      WebDialogCreated result = new WebDialogCreated(this);
      if (browserIdBuilder_ == null) {
        result.browserId_ = browserId_;
      } else {
        result.browserId_ = browserIdBuilder_.build();
      }
      if (webDialogIdBuilder_ == null) {
        result.webDialogId_ = webDialogId_;
      } else {
        result.webDialogId_ = webDialogIdBuilder_.build();
      }
      if (initialBoundsBuilder_ == null) {
        result.initialBounds_ = initialBounds_;
      } else {
        result.initialBounds_ = initialBoundsBuilder_.build();
      }
      result.scaleFactor_ = scaleFactor_;
      // onBuilt marks this builder clean, so a later edit sends a fresh change notification to the
      // parent.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      // Same-type messages take the typed path below; others go through the superclass's
      // descriptor-based merge.
      if (other instanceof WebDialogCreated) {
        return mergeFrom((WebDialogCreated)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(WebDialogCreated other) {
      // Identity check: merging the empty default changes nothing, so it returns early without
      // calling onChanged.
      if (other == WebDialogCreated.getDefaultInstance()) return this;
      // Message fields merge into existing values rather than replacing them.
      if (other.hasBrowserId()) {
        mergeBrowserId(other.getBrowserId());
      }
      if (other.hasWebDialogId()) {
        mergeWebDialogId(other.getWebDialogId());
      }
      if (other.hasInitialBounds()) {
        mergeInitialBounds(other.getInitialBounds());
      }
      // The scale factor is copied only when non-zero, so merging a message whose factor is 0
      // keeps this builder's value. For example, 2.0 merged with 0 stays 2.0, while merging 1.5
      // gives 1.5.
      if (other.getScaleFactor() != 0D) {
        setScaleFactor(other.getScaleFactor());
      }
      this.mergeUnknownFields(other.unknownFields);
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
      WebDialogCreated parsedMessage = null;
      try {
        // parsePartialFrom reads the message without the initialization check that build performs.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error, whatever was read is taken from the exception so the finally block can
        // still merge it. The underlying I/O cause, if any, is rethrown instead.
        parsedMessage = (WebDialogCreated) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          // Merging happens on success and on failure, so the builder keeps the fields read before
          // an error.
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Each message field lives in exactly one of two places. It is in browserId_ while no field
     * builder exists, and in browserIdBuilder_ once getBrowserIdFieldBuilder creates it and nulls
     * browserId_.
     */
    private BrowserId browserId_ = null;
    private SingleFieldBuilderV3<
        BrowserId, BrowserId.Builder, BrowserIdOrBuilder> browserIdBuilder_;
    /**
     * <pre>
     * Id of the browser that should show this web dialog.
     * </pre>
     */
    public boolean hasBrowserId() {
      // An existing field builder counts as present even if its content is empty, because asking
      // for it sets the field.
      return browserIdBuilder_ != null || browserId_ != null;
    }
    /**
     * <pre>
     * Id of the browser that should show this web dialog.
     * </pre>
     */
    public BrowserId getBrowserId() {
      if (browserIdBuilder_ == null) {
        return browserId_ == null ? BrowserId.getDefaultInstance() : browserId_;
      } else {
        return browserIdBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Id of the browser that should show this web dialog.
     * </pre>
     */
    public Builder setBrowserId(BrowserId value) {
      // Null is rejected here only in plain-value mode; with a field builder the value goes to
      // setMessage.
      if (browserIdBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        browserId_ = value;
        onChanged();
      } else {
        browserIdBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Id of the browser that should show this web dialog.
     * </pre>
     */
    public Builder setBrowserId(
        BrowserId.Builder builderForValue) {
      if (browserIdBuilder_ == null) {
        // The given builder is built at this moment, so later edits to it are not seen.
        browserId_ = builderForValue.build();
        onChanged();
      } else {
        browserIdBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Id of the browser that should show this web dialog.
     * </pre>
     */
    public Builder mergeBrowserId(BrowserId value) {
      // With an existing value, the two are merged field by field. For example, an id with one
      // subfield set merged with one that sets another subfield ends with both set. With no
      // existing value, value is stored as is.
      if (browserIdBuilder_ == null) {
        if (browserId_ != null) {
          browserId_ =
            BrowserId.newBuilder(browserId_).mergeFrom(value).buildPartial();
        } else {
          browserId_ = value;
        }
        onChanged();
      } else {
        browserIdBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Id of the browser that should show this web dialog.
     * </pre>
     */
    public Builder clearBrowserId() {
      // In field-builder mode the builder is discarded, which returns the field to plain-value
      // mode with no value.
      if (browserIdBuilder_ == null) {
        browserId_ = null;
        onChanged();
      } else {
        browserId_ = null;
        browserIdBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Id of the browser that should show this web dialog.
     * </pre>
     */
    public BrowserId.Builder getBrowserIdBuilder() {

      // Calling this marks the field present from now on, even if the returned builder is never
      // edited.
      onChanged();
      return getBrowserIdFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Id of the browser that should show this web dialog.
     * </pre>
     */
    public BrowserIdOrBuilder getBrowserIdOrBuilder() {
      // Returns a live view when a field builder exists; otherwise it returns the stored message
      // or the default.
      if (browserIdBuilder_ != null) {
        return browserIdBuilder_.getMessageOrBuilder();
      } else {
        return browserId_ == null ?
            BrowserId.getDefaultInstance() : browserId_;
      }
    }
    /**
     * <pre>
     * Id of the browser that should show this web dialog.
     * </pre>
     */
    private SingleFieldBuilderV3<
        BrowserId, BrowserId.Builder, BrowserIdOrBuilder>
        getBrowserIdFieldBuilder() {
      // Created lazily from the current value (the default instance when absent) and linked to
      // this builder as parent. The plain field is then nulled, so the builder becomes the single
      // source.
      if (browserIdBuilder_ == null) {
        browserIdBuilder_ = new SingleFieldBuilderV3<
            BrowserId, BrowserId.Builder, BrowserIdOrBuilder>(
                getBrowserId(),
                getParentForChildren(),
                isClean());
        browserId_ = null;
      }
      return browserIdBuilder_;
    }

    /**
     * Same two-place storage as browserId_: plain value until webDialogIdBuilder_ is created, then
     * the builder only.
     */
    private WebDialogId webDialogId_ = null;
    private SingleFieldBuilderV3<
        WebDialogId, WebDialogId.Builder, WebDialogIdOrBuilder> webDialogIdBuilder_;
    /**
     * <pre>
     * Id of the new web dialog.
     * </pre>
     */
    public boolean hasWebDialogId() {
      return webDialogIdBuilder_ != null || webDialogId_ != null;
    }
    /**
     * <pre>
     * Id of the new web dialog.
     * </pre>
     */
    public WebDialogId getWebDialogId() {
      if (webDialogIdBuilder_ == null) {
        return webDialogId_ == null ? WebDialogId.getDefaultInstance() : webDialogId_;
      } else {
        return webDialogIdBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Id of the new web dialog.
     * </pre>
     */
    public Builder setWebDialogId(WebDialogId value) {
      // Null is rejected here only in plain-value mode, as with setBrowserId.
      if (webDialogIdBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        webDialogId_ = value;
        onChanged();
      } else {
        webDialogIdBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Id of the new web dialog.
     * </pre>
     */
    public Builder setWebDialogId(
        WebDialogId.Builder builderForValue) {
      if (webDialogIdBuilder_ == null) {
        webDialogId_ = builderForValue.build();
        onChanged();
      } else {
        webDialogIdBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Id of the new web dialog.
     * </pre>
     */
    public Builder mergeWebDialogId(WebDialogId value) {
      if (webDialogIdBuilder_ == null) {
        // Merges into an existing id field by field; otherwise value is stored as is.
        if (webDialogId_ != null) {
          webDialogId_ =
            WebDialogId.newBuilder(webDialogId_).mergeFrom(value).buildPartial();
        } else {
          webDialogId_ = value;
        }
        onChanged();
      } else {
        webDialogIdBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Id of the new web dialog.
     * </pre>
     */
    public Builder clearWebDialogId() {
      if (webDialogIdBuilder_ == null) {
        webDialogId_ = null;
        onChanged();
      } else {
        webDialogId_ = null;
        webDialogIdBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Id of the new web dialog.
     * </pre>
     */
    public WebDialogId.Builder getWebDialogIdBuilder() {

      // Marks the field present even if the returned builder is never edited.
      onChanged();
      return getWebDialogIdFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Id of the new web dialog.
     * </pre>
     */
    public WebDialogIdOrBuilder getWebDialogIdOrBuilder() {
      if (webDialogIdBuilder_ != null) {
        return webDialogIdBuilder_.getMessageOrBuilder();
      } else {
        return webDialogId_ == null ?
            WebDialogId.getDefaultInstance() : webDialogId_;
      }
    }
    /**
     * <pre>
     * Id of the new web dialog.
     * </pre>
     */
    private SingleFieldBuilderV3<
        WebDialogId, WebDialogId.Builder, WebDialogIdOrBuilder>
        getWebDialogIdFieldBuilder() {
      // Lazily switches this field to builder mode, seeded with the current value or the default
      // instance.
      if (webDialogIdBuilder_ == null) {
        webDialogIdBuilder_ = new SingleFieldBuilderV3<
            WebDialogId, WebDialogId.Builder, WebDialogIdOrBuilder>(
                getWebDialogId(),
                getParentForChildren(),
                isClean());
        webDialogId_ = null;
      }
      return webDialogIdBuilder_;
    }

    /**
     * Same two-place storage as browserId_: plain value until initialBoundsBuilder_ is created,
     * then the builder only.
     */
    private Rect initialBounds_ = null;
    private SingleFieldBuilderV3<
        Rect, Rect.Builder, RectOrBuilder> initialBoundsBuilder_;
    /**
     * <pre>
     * Initial bounds of the web dialog.
     * </pre>
     */
    public boolean hasInitialBounds() {
      return initialBoundsBuilder_ != null || initialBounds_ != null;
    }
    /**
     * <pre>
     * Initial bounds of the web dialog.
     * </pre>
     */
    public Rect getInitialBounds() {
      if (initialBoundsBuilder_ == null) {
        return initialBounds_ == null ? Rect.getDefaultInstance() : initialBounds_;
      } else {
        return initialBoundsBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Initial bounds of the web dialog.
     * </pre>
     */
    public Builder setInitialBounds(Rect value) {
      if (initialBoundsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        initialBounds_ = value;
        onChanged();
      } else {
        initialBoundsBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Initial bounds of the web dialog.
     * </pre>
     */
    public Builder setInitialBounds(
        Rect.Builder builderForValue) {
      if (initialBoundsBuilder_ == null) {
        initialBounds_ = builderForValue.build();
        onChanged();
      } else {
        initialBoundsBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Initial bounds of the web dialog.
     * </pre>
     */
    public Builder mergeInitialBounds(Rect value) {
      if (initialBoundsBuilder_ == null) {
        // Merges into an existing rectangle through Rect's own merge; otherwise value is stored as
        // is.
        if (initialBounds_ != null) {
          initialBounds_ =
            Rect.newBuilder(initialBounds_).mergeFrom(value).buildPartial();
        } else {
          initialBounds_ = value;
        }
        onChanged();
      } else {
        initialBoundsBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Initial bounds of the web dialog.
     * </pre>
     */
    public Builder clearInitialBounds() {
      // Leaves the bounds absent and drops any field builder.
      if (initialBoundsBuilder_ == null) {
        initialBounds_ = null;
        onChanged();
      } else {
        initialBounds_ = null;
        initialBoundsBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Initial bounds of the web dialog.
     * </pre>
     */
    public Rect.Builder getInitialBoundsBuilder() {

      // Marks the bounds present even if the returned builder is never edited.
      onChanged();
      return getInitialBoundsFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Initial bounds of the web dialog.
     * </pre>
     */
    public RectOrBuilder getInitialBoundsOrBuilder() {
      if (initialBoundsBuilder_ != null) {
        return initialBoundsBuilder_.getMessageOrBuilder();
      } else {
        return initialBounds_ == null ?
            Rect.getDefaultInstance() : initialBounds_;
      }
    }
    /**
     * <pre>
     * Initial bounds of the web dialog.
     * </pre>
     */
    private SingleFieldBuilderV3<
        Rect, Rect.Builder, RectOrBuilder>
        getInitialBoundsFieldBuilder() {
      // Lazily switches the bounds to builder mode, seeded with the current rectangle or an empty
      // Rect.
      if (initialBoundsBuilder_ == null) {
        initialBoundsBuilder_ = new SingleFieldBuilderV3<
            Rect, Rect.Builder, RectOrBuilder>(
                getInitialBounds(),
                getParentForChildren(),
                isClean());
        initialBounds_ = null;
      }
      return initialBoundsBuilder_;
    }

    /**
     * No presence tracking: 0 is both the default and the cleared value.
     */
    private double scaleFactor_ ;
    public double getScaleFactor() {
      return scaleFactor_;
    }
    public Builder setScaleFactor(double value) {
      
      // Any double is accepted, including 0, NaN and negatives. A value of 0 is not written when
      // serialized, so it reads back the same as unset.
      scaleFactor_ = value;
      onChanged();
      return this;
    }
    public Builder clearScaleFactor() {
      
      scaleFactor_ = 0D;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:teamdev.browsercore.browser.WebDialogCreated)
  }

  public static WebDialogCreated cast(com.teamdev.jxbrowser.browser.event.internal.WebDialogCreated message) {
    // Narrows the event interface to this class. A null argument throws NullPointerException, and
    // any other implementation throws IllegalArgumentException.
    Preconditions.checkNotNull(message);
    Preconditions.checkArgument(message instanceof WebDialogCreated);
    return (WebDialogCreated)message;
  }

  // @@protoc_insertion_point(class_scope:teamdev.browsercore.browser.WebDialogCreated)
  private static final WebDialogCreated DEFAULT_INSTANCE;
  static {
    // Shared empty message: every message field absent and scale factor 0. Getters return it or
    // its nested defaults for absent fields, and toBuilder treats it specially.
    DEFAULT_INSTANCE = new WebDialogCreated();
  }

  public static WebDialogCreated getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<WebDialogCreated>
      PARSER = new AbstractParser<WebDialogCreated>() {
    @Override
    public WebDialogCreated parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return new WebDialogCreated(input, extensionRegistry);
    }
  };

  public static Parser<WebDialogCreated> parser() {
    // Exposes the same parser that the static parseFrom methods use.
    return PARSER;
  }

  @Override
  public Parser<WebDialogCreated> getParserForType() {
    return PARSER;
  }

  @Override
  public WebDialogCreated getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
