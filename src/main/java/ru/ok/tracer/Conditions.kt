/*
 * Holds a list of Condition values, picks the first one that matches a start event and passes its
 * random sample, and writes the list to data streams and reads it back. write and read must agree
 * on field order, and read takes the tag limit from version 1 records only.
 */
package ru.ok.tracer

import java.io.DataInputStream
import java.io.DataOutputStream

import ru.ok.tracer.utils.passesRandomSample

class Conditions(private val conditions: List<Condition> = emptyList()) {

    fun findCondition(startEvent: String): Condition? {
        // Sampling runs only for conditions whose start event matches, in list order, so a later
        // match can be returned when an earlier one fails its sample. The result is null when none
        // passes.
        return conditions.find { it.startEvent == startEvent && it.probability.passesRandomSample() }
    }

    fun withConditions(conditions: List<Condition>): Conditions {
        // Returns a new instance with the given conditions appended and leaves the receiver
        // unchanged.
        return Conditions(this.conditions + conditions)
    }

    companion object {
        fun write(outStream: DataOutputStream, value: Conditions) {
            val list = value.conditions
            // Writes format version 1, the only version that read treats as carrying a tag limit
            // for each condition.
            outStream.writeInt(1)
            outStream.writeInt(list.size)
            list.forEach { condition ->
                outStream.writeUTF(condition.tag)
                outStream.writeLong(condition.probability)
                outStream.writeUTF(condition.startEvent)
                outStream.writeUTF(condition.interestingEvent)
                outStream.writeLong(condition.interestingDuration)
                outStream.writeInt(condition.tagLimit)
            }
        }
        fun read(inStream: DataInputStream): Conditions {
            val list = mutableListOf<Condition>()
            val version = inStream.readInt()
            val size = inStream.readInt()
            var i = 0
            while (i < size) {
                list.add(
                    Condition(
                        tag = inStream.readUTF(),
                        probability = inStream.readLong(),
                        startEvent = inStream.readUTF(),
                        interestingEvent = inStream.readUTF(),
                        interestingDuration = inStream.readLong(),
                        // Only format version 1 stores the tag limit
                        tagLimit = if (version == 1) inStream.readInt() else -1
                    )
                )
                i++
            }
            return Conditions(conditions = list)
        }
    }
}
