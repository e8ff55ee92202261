/*
 * Exposes the core feature-flag use case, backed by the brand repository.
 */
package domain.flags

import app.brand.BrandRepository
import com.prirovan.core.domain.features.CoreGetFeatureFlagsUseCase

class GetFeatureFlagsUseCase(
    featureRepository: BrandRepository,
) : CoreGetFeatureFlagsUseCase(featureRepository)
