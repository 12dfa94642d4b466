/*
 * Dagger component that returns a PhotoSelectorImpl from a PhotoSeletorImplModule. The builder
 * must be given the module before build().
 */
package com.evratix.baseproject.impl.photoselector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerPhotoSelectorImplComponent implements PhotoSelectorImplComponent {
  public final PhotoSeletorImplModule photoSeletorImplModule;

  private DaggerPhotoSelectorImplComponent(PhotoSeletorImplModule photoSeletorImplModuleParam) {
    this.photoSeletorImplModule = photoSeletorImplModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public PhotoSelectorImpl photoSelectorImpl() {
    // Asks the module on every call, keeping nothing, and throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(photoSeletorImplModule.providePhotoSelectorImpl());
  }

  public static final class Builder {
    public PhotoSeletorImplModule photoSeletorImplModule;

    private Builder() {
    }

    public Builder photoSeletorImplModule(PhotoSeletorImplModule photoSeletorImplModule) {
      this.photoSeletorImplModule = Preconditions.checkNotNull(photoSeletorImplModule);
      return this;
    }

    public PhotoSelectorImplComponent build() {
      // Throws IllegalStateException when no module was set; the setter already rejects null.
      Preconditions.checkBuilderRequirement(photoSeletorImplModule, PhotoSeletorImplModule.class);
      return new DaggerPhotoSelectorImplComponent(photoSeletorImplModule);
    }
  }
}
