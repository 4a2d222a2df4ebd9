/*
 * A SerialDescriptor for class-shaped structures. A serializer fills it in by calling addElement
 * once per property, in index order. Names and optional flags sit in two parallel lists, and
 * element descriptors are taken lazily from the serializer's childSerializers.
 */
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)

package com.alvelor.top.screens

import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * The class descriptor the hand-written face serializers build element by element (the library's
 * own is internal to it). Element descriptors come from the serializer's child serializers, read
 * on first use.
 */
class PluginGeneratedSerialDescriptor(
    override val serialName: String,
    private val generatedSerializer: GeneratedSerializer<*>?,
    override val elementsCount: Int
) : SerialDescriptor {
    /**
     * names and optional are parallel lists: index i in each refers to the same element.
     * addElement keeps them aligned by always appending to both together.
     */
    private val names = ArrayList<String>(elementsCount)
    private val optional = ArrayList<Boolean>(elementsCount)
    /**
     * This is lazy, so childSerializers is first called when getElementDescriptor asks for it.
     * With a null serializer the list is empty, and any index into it throws
     * IndexOutOfBoundsException.
     */
    private val children by lazy { generatedSerializer?.childSerializers()?.map { it.descriptor }.orEmpty() }

    /**
     * Calls must follow the order of the serializer's element indices, because an element's index
     * is its position in these lists.
     */
    fun addElement(name: String, isOptional: Boolean = false) {
        names += name
        optional += isOptional
    }

    override val kind: SerialKind get() = StructureKind.CLASS
    override fun getElementName(index: Int): String = names[index]
    /**
     * indexOf gives -1 for a missing name, and that becomes UNKNOWN_NAME for the decoder. When
     * names repeat, the first index wins.
     */
    override fun getElementIndex(name: String): Int = names.indexOf(name).takeIf { it >= 0 } ?: CompositeDecoder.UNKNOWN_NAME
    override fun getElementAnnotations(index: Int): List<Annotation> = emptyList()
    override fun getElementDescriptor(index: Int): SerialDescriptor = children[index]
    override fun isElementOptional(index: Int): Boolean = optional[index]
}

/** An element index the descriptor does not know. */
class UnknownFieldException(index: Int) : SerializationException("An unknown field for index $index")
