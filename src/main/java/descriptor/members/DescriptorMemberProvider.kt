/*
 * Declares lookups of a class's constructors, functions by name, properties and nested
 * classifiers; EmptyMemberProvider is a stateless singleton answering every lookup with an empty
 * list.
 */
package descriptor.members

import descriptors.Modifier2
import names.Name

interface DescriptorMemberProvider {
  fun getConstructors(classDescriptor: Modifier2): Collection<*>

  /**
   * Results are typed Collection<*>, so callers must cast elements themselves.
   */
  fun getFunctions(name: Name, classDescriptor: Modifier2): Collection<*>

  fun getProperties(classDescriptor: Modifier2): Collection<*>

  fun getNestedClassifiers(classDescriptor: Modifier2): Collection<*>

  object EmptyMemberProvider : DescriptorMemberProvider {
    override fun getConstructors(classDescriptor: Modifier2) = emptyList<Nothing>()

    override fun getFunctions(
      name: Name,
      classDescriptor: Modifier2
    ) = emptyList<Nothing>()

    override fun getProperties(classDescriptor: Modifier2) = emptyList<Nothing>()

    override fun getNestedClassifiers(classDescriptor: Modifier2) = emptyList<Nothing>()
  }
}
